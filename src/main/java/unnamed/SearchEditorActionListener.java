/*
 * Starts a channel search when the keyboard's Done action fires in the search field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.interest.SearchChannelForInterestActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Only IME_ACTION_DONE counts. Returning true consumes it, while false for other actions
        // leaves them to the default handling, such as moving focus.
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {
            SearchChannelForInterestActivity.search(activity);
            handled = true;
        }
        return handled;
    }

    final SearchChannelForInterestActivity activity;

    public SearchEditorActionListener(SearchChannelForInterestActivity activity)
    {
        this.activity = activity;
    }
}
