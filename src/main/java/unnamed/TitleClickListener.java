/*
 * Handles clicks on the mini player's title. It opens NewsActivity for the current media id as
 * audio content with source type 23, adds paid column extras when the player has extra info, and
 * then reports the click.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class TitleClickListener implements View.OnClickListener {
    final ExpandablePlayer player;

    public TitleClickListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Updates the last activity time that AutoHideTask reads when deciding whether to delay
        // the collapse.
        ExpandablePlayer.setLastActivityTime(this.player, ExpandablePlayer.readCurrentTime(this.player));
        Intent intent = new Intent(this.player.getContext(), NewsActivity.class);
        intent.putExtra("docid", ExpandablePlayer.getMediaId(this.player));
        intent.putExtra("pageType", NewsItem2.ContentType.Audio);
        intent.putExtra("source_type", 23);
        if (!TextUtils.isEmpty(ExpandablePlayer.getExtraInfo(this.player))) {
            intent.putExtra("paid_fm_column_id", ExpandablePlayer.getExtraInfo(this.player));
            // Position -1 is sent with the column id; both extras are left out when the extra info
            // is empty.
            intent.putExtra("paid_fm_column_pos", -1);
        }
        this.player.getContext().startActivity(intent);
        AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(this.player), "clickOnMiniPlayer", "clickTitle");
        NBSEventTraceEngine.onClickEventExit();
    }
}
