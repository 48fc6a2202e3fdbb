/*
 * Side effect run for each FriendListLoader result: after a successful follow it calls
 * PopupTips.markFirstFollowing.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ListSuccessHandler implements Consumer {
    final FriendListLoader owner;

    ListSuccessHandler(FriendListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void accept(@NonNull Object item) throws Exception {
        handleSuccess((FriendListLoader.Result) item);
    }

    public void handleSuccess(@NonNull FriendListLoader.Result result) throws Exception {
        // Error results also pass through here because doOnNext follows onErrorReturn; the code
        // check keeps them from marking.
        if (result.code == FriendListLoader.Result.SUCCESS) {
            // 关注了一个好友
            PopupTips.getInstance().markFirstFollowing();
        }
    }
}
