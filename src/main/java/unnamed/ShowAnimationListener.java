package unnamed;

import android.view.animation.Animation;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class ShowAnimationListener implements Animation.AnimationListener {
    final ExpandablePlayer player;

    public ShowAnimationListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation anim) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation anim) {
        // The expanded state (flag, cover and title) is applied when the show animation starts,
        // not when it ends, so the flag reads true during the animation.
        ExpandablePlayer.callApplyState(this.player, true);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation anim) {
    }
}
