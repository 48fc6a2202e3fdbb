/*
 * Row with a more link that opens either the radio or the video channel list, chosen by the
 * isAudio flag fixed at construction. bind supplies the activity and source string that onClick
 * later needs, and sets the title text. onClick looks the channel up by its display name and
 * reports the click with the channel id or a placeholder. It then launches the content list for
 * that channel.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

public class MoreAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView titleText;
    private View moreView;
    private boolean isAudio;
    /**
     * Starts at 102, but each click overwrites it with 106 for audio or 107 for video before the
     * report is sent.
     */
    public int channelId = 102;
    private Activity activity;
    private String from;

    public MoreAudioViewHolder(View itemView, boolean isAudio) {
        super(itemView);
        this.isAudio = isAudio;
        titleText = (TextView) itemView.findViewById(R.id.more_audio_title);
        moreView = itemView.findViewById(R.id.more_audio);
        if (null != moreView) {
            moreView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String chnName = "电台";
        if (!this.isAudio) {
            chnName = "视频";
        }
        // The id is chosen from isAudio on every click, so the value reported never depends on the
        // initial 102.
        channelId = (isAudio ? 106 : 107);
        Channel channel = ChannelManager.getInstance().getChannelWithDefaultGroup(chnName);
        String id = null;
        // A channel that is not found is built from the name alone, and without a bound activity
        // the click stops here.
        if (channel == null) {
            channel = new Channel();
            channel.name = chnName;
            if (activity == null) {
                return;
            }
        } else {
            id = channel.channelId;
        }

        ContentValues v2 = new ContentValues();
        // A channel that is not found, or one with an empty id, is reported as notBookedBefore.
        if (TextUtils.isEmpty(id)) {
            v2.put("chnId", "notBookedBefore");
        } else {
            v2.put("chnId", id);
        }

        if (activity != null && activity instanceof HipuBaseAppCompatActivity) {
            String suid = CommonBusinessModule.getInstance().groupId;
            String spid = CommonBusinessModule.getInstance().groupFromId;
            EventReporter.reportChannelClick(((HipuBaseAppCompatActivity) activity).getPageEnumId(), channelId, channel, null, null, from, suid, spid, v2);
        }
        AnalyticsHelper.trackEventWithSource(null, "clickChannel", isAudio ? "relatedAudios" : "allCommendVideos");
        ContentListActivity.launchForSearch(activity, channel, 4, channel.name, true);
    }

    /**
     * A null activity is ignored and leaves the earlier activity, source and title in place.
     */
    public void bind(Activity activity, String from) {
        if (activity != null) {
            this.activity = activity;
            this.from = from;
            if (isAudio) {
                titleText.setText(activity.getString(R.string.content_click_to_fm));
            } else {
                titleText.setText(activity.getString(R.string.content_click_more_video));
            }
        }
    }
}
