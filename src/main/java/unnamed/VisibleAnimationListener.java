/*
 * Counterpart of GoneAnimationListener: when the animation ends it makes the activity's animated
 * view VISIBLE, looking the view up at that moment; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

public class VisibleAnimationListener implements Animation.AnimationListener {

    final GroupChannelListEditActivity activity;

    public VisibleAnimationListener(GroupChannelListEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        GroupChannelListEditActivity.getAnimatedView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
