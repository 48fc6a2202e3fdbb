/*
 * Contract for an item that exposes display text, toolbar data and an integer type.
 */
package unnamed;

public interface Card {
    String getText();

    ToolbarData getData();

    int getType();
}
