/*
 * Handles the return from mobile login: a result sends the last validated comment at once, while
 * cancelling reopens the dialog if the activity is alive and schedules DelayedRefresh after 500
 * ms.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

class CommentLoginListener implements ActivityResultHandler {
    final CommentDialog owner;

    CommentLoginListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onResult(Intent data) {
        owner.sendComment();
    }

    public void onCancel() {
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        owner.show2();
        new Handler().postDelayed(new DelayedRefresh(this), ((long) 500));
    }
}
