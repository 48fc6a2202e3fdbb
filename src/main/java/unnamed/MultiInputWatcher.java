/*
 * Limits a FavoriteTagPopup's input to 30 bytes as measured by StringUtil.getByteLength, reports
 * half that byte count to TagsViewBinder's counter, and hands the text to the popup as its pending
 * tag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class MultiInputWatcher implements TextWatcher {
    final TagsViewBinder helper;
    final FavoriteTagPopup view;
    private final int maxLength;

    MultiInputWatcher(TagsViewBinder helper, FavoriteTagPopup tagsView) {

        maxLength = 30;
        this.helper = helper;
        this.view = tagsView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        while (StringUtil.getByteLength(s) > maxLength/*
             * 内容总字节数不让超
			 * maxLength
			 * 字节数
			 */) {
            s.delete(s.length() - 1, s.length());
        }

        // Integer halving: 7 bytes shows 3, the full 30 shows 15.
        helper.setCount(StringUtil.getByteLength(s) / 2);

        // Only truly empty text clears the pending tag with null; whitespace-only text passes and
        // becomes an empty string after trim.
        if (TextUtils.isEmpty(s)) {
            view.setPendingTag(null);
        } else {
            String key = s.toString().trim();
            view.setPendingTag(key);
        }
    }
}
