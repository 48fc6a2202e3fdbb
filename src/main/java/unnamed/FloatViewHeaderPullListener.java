/*
 * On every header-pull callback, moves the float view to its thumbnail view with the flag true. It
 * ignores the scroll values, state and direction that the callback passes.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.video.view.FloatView;

public class FloatViewHeaderPullListener implements PullToRefreshBase.OnHeaderPullingLinstener {
    final FloatView floatView;

    public FloatViewHeaderPullListener(FloatView floatView) {
        this.floatView = floatView;
    }

    public void onHeaderPulling(int scrollValue, int maxPullValue, PullToRefreshBase.State state, PullToRefreshBase.Orientation pullToRefreshScrollDirection) {
        FloatView.moveToThumbnail(this.floatView, true, FloatView.getThumbnailView(this.floatView));
    }
}
