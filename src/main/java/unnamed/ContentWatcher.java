package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

/**
 * Follows the text of a post as it is typed: the count of characters left and the publish
 * button's colour.
 */
public class ContentWatcher implements TextWatcher {
    final BasePublishActivity activity;

    public ContentWatcher(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.contentText = s.toString();
        BasePublishActivity.refreshCountView(activity);
        BasePublishActivity.refreshPublishButton(activity);
    }
}
