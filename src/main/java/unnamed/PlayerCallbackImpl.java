/*
 * Routes ExpandablePlayer button callbacks to the AudioPlayerService held by a
 * MiniPlayerController. It reads owner.service at each call, so attachService must have set it
 * first.
 */
package unnamed;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

class PlayerCallbackImpl implements ExpandablePlayer.PlayerCallback {
    final MiniPlayerController owner;

    PlayerCallbackImpl(MiniPlayerController miniPlayerController) {
        this.owner = miniPlayerController;
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public boolean isPlaying() {
        // Returns whether playNext succeeded; NextClickListener shows its tip on false.
        return this.owner.service.playNext();
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void pause() {
        this.owner.service.pause();
    }


    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void onHide() {
        this.owner.service.resume();
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void onShow() {
        this.owner.service.stop(true);
        // Stopping alone leaves the view in place; this IDLE call removes it from the container
        // and lifts ad suppression.
        this.owner.onStateChanged(AudioServiceClient.PlayState.IDLE);
    }
}
