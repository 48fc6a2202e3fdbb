/*
 * On each subscription, builds a new FollowCreateRequest whose FollowCreateCallback holds this
 * emitter. It sets the target identity, then calls waitUntilReady. Events reach the emitter only
 * through that callback.
 */
package unnamed;

import android.util.Log;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class RemoteFollowCreateSubscribe implements ObservableOnSubscribe<List<UserInfo2>> {

    final RemoteFollowDataSource owner;
    final String[] params;
    final boolean isUserName;

    RemoteFollowCreateSubscribe(RemoteFollowDataSource owner, String[] params, boolean isUserName) {
        this.owner = owner;
        this.params = params;
        this.isUserName = isUserName;
    }

    @Override
    public void subscribe(ObservableEmitter<List<UserInfo2>> e) throws Exception {
        Log.e("devtag", "remote data source call subscribe and e is" + e.isDisposed());
        final FollowCreateRequest request = new FollowCreateRequest(new FollowCreateCallback(this, e));

        // One param goes in as a token through startsWithDigit. Otherwise params[0] is the
        // username or nickname, chosen by isUserName, and params[1] is the uid. Each setter also
        // adds op=create.
        if (params.length == 1) {
            request.startsWithDigit(params[0]);
        } else {
            if (isUserName) {
                request.updateUsername(params[0], params[1]);
            } else {
                request.updateNickname(params[0], params[1]);
            }
        }
        // Called after the identity params are set.
        request.waitUntilReady();
    }
}
