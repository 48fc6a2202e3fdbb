/*
 * Implemented by cards that can report a theme channel parsed alongside their own fields.
 */
package unnamed;

public interface ThemeChannelSource {
    boolean hasThemeChannelInfo();
    Channel getThemeChannel();
}
