/*
 * Ordered list of name/value parameters that Jobee turns into a query string or a POST body
 * through query. Entries are kept in insertion order, and duplicates are allowed. They can be
 * built with the chained addParam builder or added one at a time. Lookups and removals match names
 * without regard to case.
 */
package con.medina.juanantonio.libmedina;

import java.util.ArrayList;

public class JobeeParam {
    
    ArrayList<ArrayList<String>> params = new ArrayList<ArrayList<String>>();

    /**
     * Scans all entries ignoring case, so with two matches the later value is returned; "None" is
     * returned when nothing matches.
     */
    public String getItem(String name) {
        String output = "";
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).get(0).equalsIgnoreCase(name)) {
                output = params.get(i).get(1);
            }
        }
        return (output == "") ? "None" : output;
    }

    /**
     * Display form only: entries a=1, b=2 give "[[ a : 1 ], [ b : 2 ]]", and an empty list gives
     * "[]".
     */
    public String getParams() {
        String output = "";
        if (params.size() == 0) {
            output = "[]";
        }
        else {
            for (int i = 0; i < params.size(); i++) {
                if (output == "") {
                    output += "[[ " + params.get(i).get(0) + " : " + params.get(i).get(1) + " ]";
                }
                else {
                    output += ", [ " + params.get(i).get(0) + " : " + params.get(i).get(1) + " ]";
                }
            }
            output += "]";
        }
        return output;
    }

    /**
     * Joins pairs in insertion order with "&", e.g. a=1, b=2 give "a=1&b=2"; names and values are
     * inserted as they are, and an empty list gives "".
     */
    public String query() {
        String output = "";
        for (int i = 0; i < params.size(); i++) {
            if(output == "") {
                output += (params.get(i).get(0) + "=" + params.get(i).get(1));
            }
            else {
                output += ("&" + params.get(i).get(0) + "=" + params.get(i).get(1));
            }
        }
        return output;
    }

    public void remove(String name) {
        // Entries are name/value pairs, so match on the name
        for (int i = params.size() - 1; i >= 0; i--) {
            if (name != null && name.equalsIgnoreCase(params.get(i).get(0))) {
                params.remove(i);
            }
        }
    }

    public void remove(int id) {
        params.remove(id);
    }

    public int size() {
        return params.size();
    }

    public void addParam(String name, String data) {
        ArrayList<String> item = new ArrayList<String>();
        item.add(name);
        item.add(data);
        params.add(item);
    }

    /**
     * Chained builder: the constructor supplies the first pair, so a built list always holds at
     * least one entry.
     */
    public static class addParam {
        ArrayList<ArrayList<String>> params = new ArrayList<ArrayList<String>>();

        public addParam(String name, String data) {
            ArrayList<String> item = new ArrayList<String>();
            item.add(name);
            item.add(data);
            params.add(item);
        }

        public addParam addParam(String name, String data) {
            ArrayList<String> item = new ArrayList<String>();
            item.add(name);
            item.add(data);
            params.add(item);
            return this;
        }

        public JobeeParam create() {
            return new JobeeParam(this);
        }
    }

    private JobeeParam(addParam paramobj) {
        // The builder's list is shared rather than copied.
        this.params = paramobj.params;
    }
}
