/*
 * On each subscription, builds a FollowerListRequest tied to this emitter through
 * FollowerCallback. It sets the identity and the skip offset, then calls waitUntilReady.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class RemoteFollowerSubscribe implements ObservableOnSubscribe<FollowerPage> {
    final RemoteFollowDataSource owner;
    final String[] params;
    final boolean isUserName;
    final int offset;

    RemoteFollowerSubscribe(RemoteFollowDataSource owner, String[] params, boolean isUserName, int offset) {
        this.owner = owner;
        this.params = params;
        this.isUserName = isUserName;
        this.offset = offset;
    }

    @Override
    public void subscribe(ObservableEmitter<FollowerPage> e) throws Exception {
        final FollowerListRequest request = new FollowerListRequest(new FollowerCallback(this, e));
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
        // offset is sent as skip; for example, offset 20 asks for followers after the first 20.
        request.setSkip(offset);
        request.waitUntilReady();
    }
}
