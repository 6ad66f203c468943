/*
 * Sends one HTTP GET or POST request while it is being built and keeps the outcome. A caller fills
 * a nested get or post builder with a URL and optional parameters and headers, then calls send.
 * send runs the matching private constructor, which opens the connection, applies the headers and
 * sends the parameters in the query string or the body. It then stores the status code and body
 * text for the getters to read.
 */
package con.medina.juanantonio.libmedina;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Jobee {
    
    private String url;
    private String method;
    /**
     * Stays null if any step of the request throws, including reading the body after an error
     * status.
     */
    private String results;
    /**
     * Stays 0 if the connection fails before a status code is read.
     */
    private int response;
    /**
     * Kept after construction but only read inside the constructors.
     */
    private JobeeParam params;
    private JobeeHeader headers;

    public String getURL() {
        return this.url;
    }

    public String getMethod() {
        return this.method;
    }

    public String getResults() {
        return this.results;
    }

    public int getResponse() {
        return this.response;
    }

    /**
     * Builder for a GET request: the constructor fixes the URL, the chained setters are optional,
     * and send performs the request.
     */
    public static class get {

        private String url;
        private String method;
        private JobeeParam params;
        private JobeeHeader headers;

        public get(String url) {
            this.url = url;
            this.method = "GET";
        }

        public get params (JobeeParam params) {
            this.params = params;
            return this;
        }

        public get headers (JobeeHeader headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Runs the request right away and blocks until the whole body has been read.
         */
        public Jobee send() {
            return new Jobee(this);
        }

    }

    /**
     * Same shape as get, but send passes the parameters in the request body instead of the URL.
     */
    public static class post {

        private String url;
        private String method;
        private JobeeParam params;
        private JobeeHeader headers;

        public post(String url) {
            this.url = url;
            this.method = "POST";
        }

        public post params (JobeeParam params) {
            this.params = params;
            return this;
        }

        public post headers (JobeeHeader headers) {
            this.headers = headers;
            return this;
        }

        public Jobee send() {
            return new Jobee(this);
        }

    }

    private Jobee(get getobj) {
        this.url = getobj.url;
        this.method = getobj.method;
        this.params = getobj.params;
        this.headers = getobj.headers;

        try {
            if (params != null) {
                this.url = this.url + "?" + params.query();
            }
            // HTTP GET Request
            URL obj = new URL(this.url);
            // No request method is set here, so the HttpURLConnection default of GET applies.
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
    
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    // Each header entry is a two-element list: index 0 is the name and index 1 is
                    // the value.
                    conn.setRequestProperty(headers.get(i).get(0), headers.get(i).get(1));
                }
            }
            // The status is read before the body, so it is stored even when getInputStream below
            // throws for an error status.
            this.response = conn.getResponseCode();
    
            BufferedReader in = new BufferedReader(
                new InputStreamReader(conn.getInputStream()));
    
            String inputLine;
    
            StringBuffer response = new StringBuffer();
    
            try {
                // readLine drops line terminators, so a body of "a\nb" is stored as "ab".
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
            }
            finally {
                in.close();
            }
    
            this.results = response.toString();
        }
        catch (Exception e) {
            // Every failure is printed and swallowed, so callers see it only as null results or a
            // 0 response.
            System.out.println(e);
        }
    }

    private Jobee(post postobj) {
        this.url = postobj.url;
        this.method = postobj.method;
        this.params = postobj.params;
        this.headers = postobj.headers;

        try {
            // HTTP POST Request
            URL obj = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
    
            // Setting request properties for POST request
            conn.setRequestMethod(this.method);
            
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    conn.setRequestProperty(headers.get(i).get(0), headers.get(i).get(1));
                }
            }

            if (params != null) {
                // Output must be enabled before getOutputStream, or the connection refuses to open
                // a body stream.
                conn.setDoOutput(true);
    
                // Send POST request.
                DataOutputStream wr = new DataOutputStream(
                    conn.getOutputStream());
                try {
                    // The body is the same "name=value&..." text that GET puts after "?".
                    wr.writeBytes(params.query());
                    wr.flush();
                }
                finally {
                    wr.close();
                }
            }    
            this.response = conn.getResponseCode();
    
            BufferedReader in = new BufferedReader(
                new InputStreamReader(conn.getInputStream()));
    
            String inputLine;
    
            StringBuffer response = new StringBuffer();
            
            try {
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
            }
            finally {
                in.close();
            }
    
            this.results = response.toString();
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }
}
