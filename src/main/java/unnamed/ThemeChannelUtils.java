/*
 * Static checks that classify a NewsItem2 by its stats source and its theme channel.
 */
package unnamed;

public class ThemeChannelUtils {
    public static boolean isThemeChannelStat(NewsItem2 item) {
        return "theme_channel".equals(item.statsFrom);
    }

    public static boolean isThemeChannelCard(NewsItem2 item) {
        // statsPath is read only after the first three checks pass, and it must then be non-null.
        return (item instanceof ThemeChannelSource)
                && ((ThemeChannelSource) item).getThemeChannel() != null
                && isThemeChannelStat(item)
                && !item.statsPath.contains("theme_channel");
    }
}
