/*
 * Carries a page title for WebToolbar; a null or empty title hides the title view.
 */
package unnamed;

public class WebTitleInfo implements ToolbarData {
    public String title;
}
