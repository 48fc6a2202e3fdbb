/*
 * Receives the outcome of a follow request for one user shown on a joke card and broadcasts it
 * over EventBus. A zero code counts as success: it posts an indexed message for the user and sets
 * the application's following-changed flag. Code 651 and every other code show toasts instead.
 */
package unnamed;

import android.util.Log;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

import org.greenrobot.eventbus.EventBus;

public class FollowingObserver extends BaseObserver {
    final AbstractJokeCardView cardView;
    final UserState item;

    public FollowingObserver(AbstractJokeCardView cardView, UserState item) {
        this.cardView = cardView;
        this.item = item;
    }

    @Override
    public void onNext(Object obj) {
        handleFollowResult((FriendListLoader.Result) obj);
    }

    public void handleFollowResult(FriendListLoader.Result result) {
        Log.d("jdoe", "mCreateFollowingTask - observer : "+ result.code);
        if (result.code == 0) {
            EventBus.getDefault().post(new IndexedMessageEvent(item.id, 0));

            HipuApplication.getInstance().isUserFollowingChanged = true;

        } else if (result.code == 651) {
            ToastUtil.show(R.string.following_exceed_maximum_number, false);

        } else {
            ToastUtil.show("关注好友失败", false);
        }

        // This event is posted for every result, with the last flag true only for code 0. The
        // card's requesting flag is then cleared, whatever the code.
        EventBus.getDefault().post(new TitledFlagEvent(item.id, false, result.code == 0 ? true : false));
        AbstractJokeCardView.getRequesting(cardView).set(false);
    }

}
