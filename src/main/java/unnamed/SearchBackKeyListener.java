package unnamed;

import android.view.KeyEvent;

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
        // Key code 4 is Back and action 1 is key-up. Back is consumed only while the search bar is
        // visible (0). Otherwise it falls through to normal handling.
        if(event.getKeyCode() == 4 && event.getAction() == 1 && SearchChannelActivity.getSearchBar(this.activity).getVisibility() == 0) {
            SearchChannelActivity.closeSearch(this.activity);
            // The hint state is reset after the search closes, so the bar reopens in its initial
            // state.
            SearchChannelActivity.resetHintState(this.activity);
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }
}
