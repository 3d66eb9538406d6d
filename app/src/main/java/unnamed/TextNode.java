package unnamed;

public class TextNode {
    public String note;
    public String text;

    public TextNode(String text2) {
        this.text = text2;
        this.note = "";
    }

    public BlogClient payload() {
        return null;
    }
}
