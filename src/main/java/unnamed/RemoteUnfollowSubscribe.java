/*
 * On each subscription, builds an UnfollowRequest whose UnfollowCallback holds this emitter. It
 * sets the identity, then calls waitUntilReady. The outcome arrives only through the callback.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class RemoteUnfollowSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {

    final RemoteFollowDataSource owner;
    final String[] params;
    final boolean isUserName;

    RemoteUnfollowSubscribe(RemoteFollowDataSource owner, String[] params, boolean isUserName) {
        this.owner = owner;
        this.params = params;
        this.isUserName = isUserName;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UserInfo2>> e) throws Exception {
        final UnfollowRequest request = new UnfollowRequest(new UnfollowCallback(this, e));

        // One param is a token. Otherwise params[0] is the username or nickname, chosen by
        // isUserName, and params[1] is the uid. Each setter adds op=delete.
        if (params.length == 1) {
            request.startsWithDigit(params[0]);
        } else {
            if (isUserName) {
                request.updateUsername(params[0], params[1]);
            } else {
                request.updateNickname(params[0], params[1]);
            }
        }
        request.waitUntilReady();
    }
}
