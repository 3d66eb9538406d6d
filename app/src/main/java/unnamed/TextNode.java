package unnamed;

public class TextNode {
    public String note;
    public String text;

    public TextNode(String text) {
        this.text = text;
        this.note = "";
    }

    public BlogClient createClient() {
        return null;
    }
}
