/*
 * Animation listener that sets the activity's animated view to GONE once the animation ends; start
 * and repeat do nothing. The view is looked up from the activity at end time, so it acts on
 * whatever getAnimatedView returns then.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

public class GoneAnimationListener implements Animation.AnimationListener {

    final GroupChannelListEditActivity activity;

    public GoneAnimationListener(GroupChannelListEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        GroupChannelListEditActivity.getAnimatedView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
