/*
 * Adapts the home activity's animation-end callback to the channel fragment's AnimationCallback
 * interface. It forwards onAnimationEnd, and does nothing when the wrapped callback is null.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarCallbackWrapper implements BaseChannelFragment.AnimationCallback {
    final NavibarHomeActivity activity;
    final NavibarHomeActivity.AnimationEndCallback callback;

    public NavibarCallbackWrapper(NavibarHomeActivity activity, NavibarHomeActivity.AnimationEndCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd() {
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }
}
