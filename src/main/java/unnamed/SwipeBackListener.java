/*
 * Forwards SwipeBackLayout's swipe-back callback to the activity's onSwipeBack method.
 */
package unnamed;

import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.SwipeBackLayout;

public class SwipeBackListener implements SwipeBackLayout.OnSwipeBackListener{
    final BaseActivity activity;

    @Override
    public void onSwipeBack() {
        this.activity.onSwipeBack();
    }

    public SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }
}
