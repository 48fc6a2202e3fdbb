/*
 * Holds the text and the ToolbarData given at construction, and reports a fixed type of 108.
 */
package unnamed;

public class SimpleCard implements Card {
    private String text;
    private ToolbarData data;
    // Card type id reported by getType()
    private int type = 108;

    /**
     * Either argument may be null; the getters return them exactly as passed.
     */
    public SimpleCard(ToolbarData data, String text) {
        this.data = data;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public ToolbarData getData() {
        return data;
    }

    @Override
    public int getType() {
        return type;
    }
}
