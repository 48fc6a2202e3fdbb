/*
 * On the keyboard Done action, adds the trimmed text of a FavoriteTagPopup's input as a tag and
 * clears the field; blank input shows a toast instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class MultiEditorActionListener implements TextView.OnEditorActionListener {
    final FavoriteTagPopup view;
    MultiEditorActionListener(FavoriteTagPopup tagsView) {

        this.view = tagsView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            String tagText = v.getText().toString().trim();

            if (TextUtils.isEmpty(tagText)) {
                ToastUtil.show("您输入的内容为空~", false);

            } else {

                view.addTag(tagText);

                v.getEditableText().clear();

                return true;
            }
        }
        // Only a successful add returns true; blank input and other actions return false, leaving
        // default handling to the system.
        return false;
    }
}
