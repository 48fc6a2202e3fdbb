/*
 * Passes a selected menu item to the NavigationView's field c by calling its method a, and returns
 * false when c is null; menu mode changes are ignored.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuCallback implements MenuBuilder.Callback {
    final NavigationView navView;

    public NavigationMenuCallback(NavigationView navigationView) {
        this.navView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return navView.c != null && navView.c.a(menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
