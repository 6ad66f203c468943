package con.medina.juanantonio.libmedina;

import java.util.ArrayList;

/**
 * Ordered list of header name/value pairs read by Jobee through size and get; duplicates are
 * allowed.
 */
public class JobeeHeader {
    
    ArrayList<ArrayList<String>> headers = new ArrayList<ArrayList<String>>();

    /**
     * Matching ignores case and scans every entry, so the last match wins; "None" is returned when
     * no entry matches.
     */
    public String getItem(String name) {
        String output = "";
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).get(0).equalsIgnoreCase(name)) {
                output = headers.get(i).get(1);
            }
        }
        return (output == "") ? "None" : output;
    }

    /**
     * Formats entries for display, e.g. two headers give "[[ A : 1 ], [ B : 2 ]]".
     */
    public String getHeaders() {
        String output = "";
        if (headers.size() == 0) {
            output = "[]";
        }
        else {
            for (int i = 0; i < headers.size(); i++) {
                if (output == "") {
                    output += "[[ " + headers.get(i).get(0) + " : " + headers.get(i).get(1) + " ]";
                }
                else {
                    output += ", [ " + headers.get(i).get(0) + " : " + headers.get(i).get(1) + " ]";
                }
            }
            output += "]";
        }
        return output;
    }

    public ArrayList<String> get(int id) {
        return headers.get(id);
    }

    public void remove(String name) {
        // Entries are name/value pairs, so match on the name
        for (int i = headers.size() - 1; i >= 0; i--) {
            // The loop runs backward so that removing an entry does not shift the next candidate
            // past the loop; every match is removed, and a null name removes nothing.
            if (name != null && name.equalsIgnoreCase(headers.get(i).get(0))) {
                headers.remove(i);
            }
        }
    }

    public void remove(int id) {
        headers.remove(id);
    }

    public int size() {
        return headers.size();
    }

    public void addHeader(String name, String data) {
        ArrayList<String> header = new ArrayList<String>();
        header.add(name);
        header.add(data);
        headers.add(header);
    }

    /**
     * Chained builder: the constructor adds the first pair, and each addHeader call appends one
     * more pair.
     */
    public static class addHeader {
        ArrayList<ArrayList<String>> headers = new ArrayList<ArrayList<String>>();
        public addHeader(String name, String data) {
            ArrayList<String> header = new ArrayList<String>();
            header.add(name);
            header.add(data);
            headers.add(header);
        }

        public addHeader addHeader(String name, String data) {
            ArrayList<String> header = new ArrayList<String>();
            header.add(name);
            header.add(data);
            headers.add(header);
            return this;
        }

        public JobeeHeader create() {
            return new JobeeHeader(this);
        }
    }

    private JobeeHeader(addHeader headerobj) {
        // The builder's list is taken over, not copied, so pairs added through the builder after
        // create still show up here.
        this.headers = headerobj.headers;
    }
}
