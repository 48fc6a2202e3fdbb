package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

public class JokeFollowLoginCallback implements ActivityResultHandler {
    final AbstractJokeCardView cardView;
    final UserState item;

    public JokeFollowLoginCallback(AbstractJokeCardView cardView, UserState item) {
        this.cardView = cardView;
        this.item = item;
    }

    @Override
    public void onResult(Intent data) {
        // A returned result continues through the card's login-result handler. Cancelling leaves
        // the card unchanged.
        AbstractJokeCardView.performLoadFollowStatus(cardView, item);
    }

    @Override
    public void onCancel() {
        // do nothing.
    }

}
