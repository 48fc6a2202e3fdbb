/*
 * Shows a card for an external short-video app in the news list and turns its two text views into
 * entry points. bind keeps the item only when it is a VideoCard2 flagged as an app card, builds a
 * Channel from it and sends a one-time view report. onClick uses the stored item and channel.
 * Tapping the title opens the channel list and reports a logo click. Tapping the jumper launches
 * the installed app through a view intent, or opens a promotion page in the in-app web view when
 * the app is missing, and reports which path applied.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

@NBSInstrumented
public class AppCardViewHolder extends PlaceholderViewHolder implements View.OnClickListener {

    private TextView titleView;
    private TextView jumperView;

    private VideoCard2 appItem;
    private Channel channel;

    /**
     * Set on the first bind that sees an app card and never reset, so a recycled holder sends the
     * view report only once in its lifetime.
     */
    private boolean reported = false;

    public AppCardViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.appTitle);
        jumperView = (TextView) itemView.findViewById(R.id.appJumper);

        titleView.setOnClickListener(this);
        jumperView.setOnClickListener(this);
    }

    /**
     * Items that are not app cards leave appItem and channel as they were after an earlier bind,
     * so clicks still act on the last app card bound.
     */
    public void bind(NewsItem2 item) {
        if (isAppCard(item)) {
            appItem = (VideoCard2) item;
            channel = buildChannel();
            if (!reported) {
                reported = true;
                ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.A_ViewKuaishou);
                builder.setPage(Page.PageNewsActivity)
                        .setDocId(appItem.docId)
                        .send();
            }
        }
    }

    private boolean isAppCard(NewsItem2 item) {
        return item instanceof VideoCard2 && ((VideoCard2) item).isAppCard();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.appTitle) {
            openChannel();
            // Checked after openChannel, so the click report is skipped while no app card has been
            // bound.
            if (isAppCard(appItem)) {
                ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.A_ClickKuaishouLogo);
                builder.setPage(Page.PageNewsActivity)
                        .setDocId(appItem.docId)
                        .send();
            }
        } else if (i == R.id.appJumper) {
            String KUAISHOU_PACKAGE_NAME = "com.smile.gifmaker";
            // This one check decides both the launch path and the action id in the report below:
            // OpenApp when installed, DownLoad otherwise.
            boolean isInstalled = InstalledAppUtil.isAppInstalled(KUAISHOU_PACKAGE_NAME);
            if (isInstalled) {
                String jumpUrl = String.format("kwai://work/%s?openFrom=ydzx_cc", appItem.workId);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                itemView.getContext().startActivity(intent);
            } else if (v.getContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) v.getContext();
                String kuaiShouUrl = "https://apissl.ksapisrv.com/rest/n/promotion/p?adid=100";
                YdWebViewActivity.launchActivity(activity,
                        activity.getString(R.string.jump_kuaishou_title), true, kuaiShouUrl);
            }

            ContentValues values = new ContentValues();
            values.put("from", "kuaishou");
            ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.OPEN_OTHER_APP);
            builder.setPage(Page.PageNewsActivity)
                    .setDocId(appItem.docId)
                    .putAllContext(values)
                    .setActionId(isInstalled ? "OpenApp" : "DownLoad")
                    .send();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openChannel() {
        // Casts the item view's context to Activity, so the holder must be inflated with an
        // Activity context or this throws ClassCastException.
        ContentListActivity.launch((Activity) itemView.getContext(), channel, 1);

        // report entering a media channel
        if(Channel.isMediaChannel(channel)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("env_channel_id", channel.fromId);
            // Item built only for this report, carrying the video_live type and the current group.
            NewsItem2 newsItem2 = new NewsItem2();
            newsItem2.ctype="video_live";
            // Group ids come from the shared CommonBusinessModule singleton and are read at click
            // time, not at bind time.
            newsItem2.groupFromId = CommonBusinessModule.getInstance().groupFromId;
            newsItem2.groupId=CommonBusinessModule.getInstance().groupId;
            EventReporter.reportChannelItemWithGroup(34, 0,channel,newsItem2,null,null,
                    CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId,
                    contentValues);
        }
    }

    private Channel buildChannel() {
        // The name falls back from title to name. When both are empty or null, the channel gets an
        // empty string rather than null.
        String name = "";
        if (!TextUtils.isEmpty(appItem.title)) {
            name = appItem.title;
        } else if (!TextUtils.isEmpty(appItem.name)) {
            name = appItem.name;
        }

        // A new Channel is built on each bind from the card's fields, so later reassignments of
        // appItem fields do not reach it.
        Channel channel = new Channel();
        channel.name = name;
        channel.image = appItem.image;
        channel.channelId = appItem.channelId;
        channel.fromId = appItem.fromId;
        channel.type = appItem.channelType;
        channel.summary = appItem.summary;

        return channel;
    }
}
