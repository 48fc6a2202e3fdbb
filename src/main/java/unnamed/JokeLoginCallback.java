/*
 * Login result handler for the joke view entry: a successful login shows a success toast, and a
 * cancelled login does nothing.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.R;

class JokeLoginCallback implements ActivityResultHandler {
    final JokeUgcClickListener listener;

    JokeLoginCallback(JokeUgcClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Intent data) {
        ToastUtil.show(R.string.joke_login_success_notice_view, true);
    }

    @Override
    public void onCancel() {
    }
}
