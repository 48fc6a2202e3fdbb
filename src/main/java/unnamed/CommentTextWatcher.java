package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Follows the comment box: the send button looks enabled while there is text, and maxLength keeps
 * how many of the 360 characters are left (below 0 the dialog refuses to send). The count shows
 * once 20 or fewer are left.
 */
class CommentTextWatcher implements TextWatcher {
    private static final int LIMIT = 360;

    final CommentDialog owner;

    CommentTextWatcher(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.maxLength = LIMIT - s.length();
        owner.updateSendButton(s.toString().trim().length() > 0);
        if (owner.maxLength <= 20) {
            owner.leftCountView.setText(String.valueOf(owner.maxLength));
            owner.leftCountView.setVisibility(View.VISIBLE);
        } else {
            owner.leftCountView.setVisibility(View.INVISIBLE);
        }
    }
}
