package unnamed;

import android.view.animation.Animation;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class HideAnimationListener implements Animation.AnimationListener {
    final ExpandablePlayer player;

    public HideAnimationListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation anim) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation anim) {
        // In state 3 the collapsed playing state (the wave) is applied. In any other state, the
        // paused view is redrawn from the stored media values as the hide starts.
        if (this.player.state == 3) {
            ExpandablePlayer.callApplyState(this.player, false);
        } else {
            this.player.showPaused(ExpandablePlayer.getMediaId(this.player), ExpandablePlayer.getImageUrl(this.player), ExpandablePlayer.getTitleText(this.player), ExpandablePlayer.getExtraInfo(this.player));
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation anim) {
    }
}
