/*
 * Runnable carrying a WeiboException; when run, it passes that exception to the listener held by
 * its MainThreadAuthListener on the running thread.
 */
package unnamed;

import com.sina.weibo.sdk.exception.WeiboException;

class ExceptionRunnable implements Runnable {
    final WeiboLogin.MainThreadAuthListener owner;
    final WeiboException exception;

    ExceptionRunnable(WeiboLogin.MainThreadAuthListener owner, WeiboException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.listener.onWeiboException(exception);
    }
}
