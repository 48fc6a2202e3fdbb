/*
 * Handles a tap on a channel's share control by reporting a share action, stamping the channel
 * with the list's content channel id, laying a translucent mask over the window and showing a
 * share popup. The mask is added to the activity's decor view, so context must be an Activity.
 * showMask calls hideMask first, so this instance never attaches more than one mask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.NewsListView;

/**
 * Opens the share popup for a channel over a dimmed window. clicked blocks repeat taps until
 * ChannelSharePopupDismissListener clears it.
 */
@NBSInstrumented
public class ChannelPopupClickListener implements View.OnClickListener {
    /**
     * While true, onClick returns at once; it is set before any other work, so a second tap during
     * setup is also blocked.
     */
    boolean clicked;
    /**
     * The mask currently attached to the decor view, or null when none is shown.
     */
    private View maskView;
    final Context context;
    final Channel channel;
    final NewsListView listView;

    public ChannelPopupClickListener(NewsListView newsListView, Context context, Channel channel) {
        this.listView = newsListView;
        this.context = context;
        this.channel = channel;
    }

    private void showMask() {
        hideMask();
        if (maskView == null) {
            maskView = new View(context);
        }
        // ARGB color: black at alpha 0x5B (91 of 255), so the content behind stays visible but
        // dimmed.
        maskView.setBackgroundColor(0x5B000000);
        // Casting context to Activity throws ClassCastException for any other context type.
        ViewGroup container = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        container.addView(maskView);
    }

    /**
     * maskView is set to null after removal, so calling this with no mask, or twice, does nothing.
     */
    final void hideMask() {
        if (maskView != null) {
            ViewManager container = (ViewManager) ((Activity) context).getWindow().getDecorView();
            container.removeView(maskView);
            maskView = null;
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The trace exit call must also run on this early return, so every enter is paired with an
        // exit.
        if (this.clicked) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.clicked = true;
        new ActionReporter.ActionBuilder(ActionMethod.SHARE_CHANNEL).setPage(Page.NavibarHomeActivity).send();
        // fromId is written on the shared channel object before a share message is built from it.
        this.channel.fromId = NewsListView.getContentChannelId(listView);
        showMask();
        SharePopup sharePopup = new SharePopup((Activity) context, new MultiPlatformShareMessage(this.channel), 0, new ChannelSharePopupDismissListener(this), null, false, false);
        // The popup is built with a message from this.channel, while startShare receives one built
        // from the cached channel for the list's own channel id.
        MultiPlatformShareMessage shareMsg = new MultiPlatformShareMessage(ChannelManager.getInstance().getChannelFromCache(NewsListView.getChannelId(listView)));
        sharePopup.startShare(1, shareMsg, false);
        sharePopup.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
