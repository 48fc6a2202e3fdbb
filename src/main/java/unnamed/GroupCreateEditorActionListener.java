package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.ui.navibar.GroupCreateActivity;

public class GroupCreateEditorActionListener implements TextView.OnEditorActionListener {
    final GroupCreateActivity activity;

    public GroupCreateEditorActionListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only these action ids hide the keyboard and consume the event. Any other action returns
        // false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE) {
            GroupCreateActivity.hideKeyboard(activity);
            ret = true;
        }
        return ret;

    }
}
