/*
 * Lets the search edit text consume the Back key to close an open search bar, so the key does not
 * leave the screen.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class SearchBackKeyListener implements CusEditText.OnKeyEventListener {
    final SearchChannelActivity activity;

    public SearchBackKeyListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        boolean handled;
        // Back is consumed on key-up only while the search bar is
        // visible. Otherwise it falls through to normal handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && SearchChannelActivity.getSearchBar(this.activity).getVisibility() == View.VISIBLE) {
            // Closes the search before resetting the hint state. Returning true reports the key
            // event as handled to the edit text.
            SearchChannelActivity.closeSearch(this.activity);
            SearchChannelActivity.resetHintState(this.activity);
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }
}
