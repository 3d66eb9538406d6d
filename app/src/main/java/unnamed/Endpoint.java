/*
 * Holds an endpoint's display text plus a note that starts empty.
 */
package unnamed;

public class Endpoint {
    public String note;
    public String text;

    public Endpoint(String text) {
        this.text = text;
        this.note = "";
    }

    public BlogClient createClient() {
        return null;
    }
}
