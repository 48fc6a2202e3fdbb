package unnamed;

/**
 * What the web toolbar of a card page shows: the title, the bar's background picture and an ad
 * logo.
 */
public class ToolbarState implements ToolbarData {
    public String title;
    public String barBackground;
    public String adLogo;
}
