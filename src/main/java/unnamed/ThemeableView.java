/*
 * Views implementing this receive the new theme from NightModeUtil.applyThemeRecursive.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

public interface ThemeableView {
    View getView();
    void setTheme(Resources.Theme theme);
    boolean isAttrStable(long id);
}
