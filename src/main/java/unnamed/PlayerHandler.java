/*
 * A WeakHandler bound to a Context and an ExpandablePlayer that hands every received message to
 * the inherited handleMessage.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class PlayerHandler extends WeakHandler<Context> {
    final ExpandablePlayer player;

    public PlayerHandler(ExpandablePlayer player, Context context) {
        super(context);
        this.player = player;
    }

    @Override // unnamed.WeakHandler
    public void onMessageReceived(Message msg, Context context) {
        super.handleMessage(msg);
    }
}
