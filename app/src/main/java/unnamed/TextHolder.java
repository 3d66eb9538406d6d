package unnamed;

public final class TextHolder {
    public String value;

    public TextHolder(String value2) {
        this.value = value2;
    }
}
