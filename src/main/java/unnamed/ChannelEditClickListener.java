/*
 * Handles a click on the channel expand button of a GroupNoIconFragment by opening
 * GroupChannelListEditActivity for the channel on the pager's current page. It shares the
 * fragment's lastClickTime to drop clicks that come too close together. When channel-update or
 * edit-button flags are pending on the application instance, it marks them processed. It reports
 * the click to two analytics channels, and every exit path closes the click trace opened on entry.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

@NBSInstrumented
class ChannelEditClickListener implements View.OnClickListener {
    final GroupNoIconFragment fragment;

    ChannelEditClickListener(GroupNoIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A detached fragment has no activity to build the intent from or to start it from, so the
        // click is ignored.
        if (this.fragment.isAdded()) {
            long now = System.currentTimeMillis();
            // Ignore repeated clicks within one second
            if (now - this.fragment.lastClickTime < 1000) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Stored before the channel lookup, so a click that then finds no channel still starts
            // a new one-second window.
            this.fragment.lastClickTime = now;
            // Only the Processed counterparts are set here; the original flags are left as they
            // are.
            if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                HipuApplication.getInstance().mbHasNewUpdatedChannelFlagProcessed = true;
            }
            if (HipuApplication.getInstance().mChannelEditBtnNeedFlag) {
                HipuApplication.getInstance().mChannelEditBtnNeedFlagProcessed = true;
            }
            Intent intent = new Intent(this.fragment.getActivity(), GroupChannelListEditActivity.class);
            String channelId = null;
            try {
                // A null adapter, pager or channel at the current page is caught below and leaves
                // channelId null.
                channelId = this.fragment.adapter.getChannel(this.fragment.pager.getCurrentItem()).channelId;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // A null or empty id starts no activity and sends no report.
            if (TextUtils.isEmpty(channelId)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            intent.putExtra("group_id", this.fragment.groupId);
            intent.putExtra("group_from_id", this.fragment.groupFromId);
            intent.putExtra("channelid", channelId);
            this.fragment.startActivity(intent);
            // Called right after startActivity so the fade and stay animations apply to this
            // transition.
            this.fragment.getActivity().overridePendingTransition(R.anim.fade, R.anim.stay);
            new ActionReporter.ActionBuilder(ActionMethod.A_channel_edit_click).send();
            AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "channel_edit_click");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
