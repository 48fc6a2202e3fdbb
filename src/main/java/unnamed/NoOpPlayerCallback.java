/*
 * A PlayerCallback whose actions do nothing. isPlaying always reports true, so NextClickListener
 * never shows its last-item tip while this callback is set.
 */
package unnamed;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class NoOpPlayerCallback implements ExpandablePlayer.PlayerCallback {
    final ExpandablePlayer player;

    public NoOpPlayerCallback(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public boolean isPlaying() {
        return true;
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void pause() {
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void onHide() {
    }

    @Override // com.wellatro.news.extensions.audio.ui.ExpandablePlayer.PlayerCallback
    public void onShow() {
    }
}
