package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * The top bar's settings until a page gives its own: shown, with logo, search icon and search
 * box, over the colour background.
 */
public class DefaultTopInfoBarState implements TopInfoBar.Config {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean showSearchIcon() {
        return true;
    }

    @Override
    public boolean showLogo() {
        return true;
    }

    @Override
    public boolean showSearchBox() {
        return true;
    }

    @Override
    public boolean isColorBackground() {
        return true;
    }

    @Override
    public Drawable getBackground() {
        return null;
    }
}
