package con.medina.juanantonio.libmedina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class JobeeTest {

    private HttpServer server;
    private String method;
    private String query;
    private String body;
    private Headers headers;

    /**
     * Starts a server on 127.0.0.1 that records what it received and answers with status and answer.
     */
    private String start(int status, String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            query = exchange.getRequestURI().getRawQuery();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/todos/4";
    }

    @AfterEach
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void getSendsParamsInQueryAndHeaders() throws Exception {
        String url = start(200, "{\"id\": 4,\n\"done\": true}\n");
        Jobee jobee = new Jobee.get(url)
            .params(new JobeeParam.addParam("a", "1").addParam("b", "2").create())
            .headers(new JobeeHeader.addHeader("X-One", "first").addHeader("X-Two", "second").create())
            .send();

        assertEquals("GET", method);
        assertEquals("a=1&b=2", query);
        assertEquals("first", headers.getFirst("X-One"));
        assertEquals("second", headers.getFirst("X-Two"));
        assertEquals(url + "?a=1&b=2", jobee.getURL());
        assertEquals("GET", jobee.getMethod());
        assertEquals(200, jobee.getResponse());
        assertEquals("{\"id\": 4,\"done\": true}", jobee.getResults());
    }

    @Test
    public void postWritesParamsAsBody() throws Exception {
        String url = start(201, "created");
        Jobee jobee = new Jobee.post(url)
            .params(new JobeeParam.addParam("a", "1").addParam("b", "2").create())
            .headers(new JobeeHeader.addHeader("Content-Type", "application/x-www-form-urlencoded").create())
            .send();

        assertEquals("POST", method);
        assertEquals("a=1&b=2", body);
        assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
        assertEquals(url, jobee.getURL());
        assertEquals("POST", jobee.getMethod());
        assertEquals(201, jobee.getResponse());
        assertEquals("created", jobee.getResults());
    }

    @Test
    public void errorsLeaveNoResults() throws Exception {
        Jobee notFound = new Jobee.get(start(404, "missing")).send();
        assertEquals(404, notFound.getResponse());
        assertNull(notFound.getResults());

        String closed = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.stop(0);
        server = null;
        Jobee refused = new Jobee.post(closed).send();
        assertEquals(0, refused.getResponse());
        assertNull(refused.getResults());
    }

    @Test
    public void testerPrintsResultOfGivenUrl() throws Exception {
        String url = start(200, "{\"method\": \"GET\"}");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Tester.main(new String[] { url });
        }
        finally {
            System.setOut(console);
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        assertTrue(output.contains("Response Code: 200"), output);
        assertTrue(output.contains("Results: {\"method\": \"GET\"}"), output);
    }
}
