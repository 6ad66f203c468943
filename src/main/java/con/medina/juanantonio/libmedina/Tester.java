/*
 * Demo entry point that sends a GET request to the first argument, or to a default URL, and prints
 * the outcome. It also builds a parameter list and prints its contents and lookups. That list is
 * printed only and is never attached to the request.
 */
package con.medina.juanantonio.libmedina;

public class Tester {
    public static void main(String[] args) {
        
        JobeeParam jp = new JobeeParam
            .addParam("origins", "place_id:ChIJYc4eMf7JlzMRyXs49PI88f8")
            .addParam("destinations", "place_id:ChIJIey0E_21lzMRnyNqrPhtqsU")
            .addParam("key", "YOUR_API_KEY")
            .create();

            // With no arguments, the built-in default URL is requested.
            Jobee jobee = new Jobee.get(args.length > 0 ? args[0] : "https://jsonplaceholder.typicode.com/todos/4")
            .send();

        System.out.println("URL: " + jobee.getURL());
        System.out.println("Method: " + jobee.getMethod());
        System.out.println("Params: " + jp.getParams());
        // Looks up by name ignoring case; prints "None" when no entry matches.
        System.out.println("Origin Param: " + jp.getItem("origins"));
        System.out.println("Destination Param: " + jp.getItem("destinations"));
        System.out.println("Key Param: " + jp.getItem("key"));
        System.out.println("Param Size: " + jp.size());
        // Prints 0 and null results when the request threw before finishing.
        System.out.println("Response Code: " + jobee.getResponse());
        System.out.println("Results: " + jobee.getResults());
    }
}
