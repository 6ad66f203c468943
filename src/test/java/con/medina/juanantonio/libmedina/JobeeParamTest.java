package con.medina.juanantonio.libmedina;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class JobeeParamTest {

    @Test
    public void buildsLooksUpJoinsAndRemoves() {
        JobeeParam params = new JobeeParam.addParam("a", "1").addParam("b", "2").create();
        assertEquals("[[ a : 1 ], [ b : 2 ]]", params.getParams());
        assertEquals("a=1&b=2", params.query());

        params.addParam("A", "3");
        assertEquals("3", params.getItem("a"));
        assertEquals("None", params.getItem("c"));
        assertEquals(3, params.size());

        params.remove("a");
        assertEquals("b=2", params.query());
        params.remove(0);
        assertEquals(0, params.size());
        assertEquals("[]", params.getParams());
        assertEquals("", params.query());
    }
}
