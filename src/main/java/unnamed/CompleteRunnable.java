/*
 * Runnable carrying an auth result Bundle; when run, it hands that Bundle to the wrapped
 * listener's onComplete, so delivery happens on whichever thread runs it.
 */
package unnamed;

import android.os.Bundle;

class CompleteRunnable implements Runnable {
    final WeiboLogin.MainThreadAuthListener owner;
    final Bundle bundle;

    CompleteRunnable(WeiboLogin.MainThreadAuthListener owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        owner.listener.onComplete(bundle);
    }
}
