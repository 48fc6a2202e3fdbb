/*
 * Turns the result of a friendship check into a flag event on EventBus for the checked user id. On
 * success the event carries the followed value, and on any other code it carries false. Either
 * way, the card's requesting flag is reset afterwards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

import org.greenrobot.eventbus.EventBus;

public class ProcessingObserver extends BaseObserver {
    final AbstractJokeCardView cardView;

    public ProcessingObserver(AbstractJokeCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onNext(Object obj) {
        postResult((FriendCheckLoader.Result) obj);
    }

    public void postResult(FriendCheckLoader.Result result) {
        if (result.code == FriendCheckLoader.Result.SUCCESS) {
            EventBus.getDefault().post(new TitledFlagEvent(result.uid, false, result.followed));

        } else {
            EventBus.getDefault().post(new TitledFlagEvent(result.uid, false, false));
        }
        AbstractJokeCardView.getRequesting(cardView).set(false);
    }
}
