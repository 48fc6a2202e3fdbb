/*
 * Subscribe logic for a remote following load. It uses the request created in
 * RemoteFollowDataSource and gives it a listener bound to this emitter. It then sets the identity
 * and calls waitUntilReady.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class RemoteFollowingSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {
    final RemoteFollowDataSource owner;
    final FollowingListRequest request;
    final String[] params;
    final boolean isUserName;

    RemoteFollowingSubscribe(RemoteFollowDataSource owner, FollowingListRequest request, String[] params, boolean isUserName) {
        this.owner = owner;
        this.request = request;
        this.params = params;
        this.isUserName = isUserName;
    }

    @Override
    public void subscribe(final ObservableEmitter<List<UserInfo2>> e) throws Exception {
        // The request was built with a null listener, so the callback for this subscription's
        // emitter is attached here, before any params.
        request.setListener(new FollowingCallback(this, e));

        // One param is a token. Otherwise params[0] is the username or nickname, chosen by
        // isUserName, and params[1] is the uid.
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
