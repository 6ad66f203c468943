package con.medina.juanantonio.libmedina;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

public class JobeeHeaderTest {

    @Test
    public void buildsLooksUpAndRemoves() {
        JobeeHeader headers = new JobeeHeader.addHeader("a", "1").addHeader("b", "2").create();
        assertEquals("[[ a : 1 ], [ b : 2 ]]", headers.getHeaders());
        assertEquals(List.of("b", "2"), headers.get(1));

        headers.addHeader("A", "3");
        assertEquals("3", headers.getItem("a"));
        assertEquals("None", headers.getItem("c"));
        assertEquals(3, headers.size());

        headers.remove("a");
        assertEquals("[[ b : 2 ]]", headers.getHeaders());
        headers.remove(0);
        assertEquals(0, headers.size());
        assertEquals("[]", headers.getHeaders());
    }
}
