/*
 * Sends the search box's trimmed text to the receiver as the keyword, or null when the box is
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final ReceiverTarget fragment;
    private final int maxLength = 50;

    SearchTextWatcher(ReceiverTarget fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Deletes the last character until StringUtil.textLength is at most 50; deleting inside
        // afterTextChanged makes the watcher run again on the shorter text.
        while (StringUtil.textLength(editable) > this.maxLength) {
            editable.delete(editable.length() - 1, editable.length());
        }
        // Whitespace-only text is not empty here, so it is sent as an empty string after trimming.
        if (TextUtils.isEmpty(editable)) {
            this.fragment.setKeyword((String) null);
        } else {
            String keyword = editable.toString().trim();
            this.fragment.setKeyword(keyword);
        }
    }
}
