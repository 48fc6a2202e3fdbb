/*
 * Menu builder whose submenus are CardboardSubMenu instances: addSubMenu adds a normal item
 * through addInternal, then attaches a CardboardSubMenu that keeps this builder as its parent and
 * that item as its owner.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

public class CardboardMenuBuilder extends MenuBuilder {
    public CardboardMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuItemImpl menuItem = (MenuItemImpl) addInternal(groupId, itemId, order, title);
        CardboardSubMenu cardboardSubMenu = new CardboardSubMenu(getContext(), this, menuItem);
        menuItem.setSubMenu(cardboardSubMenu);
        return cardboardSubMenu;
    }
}
