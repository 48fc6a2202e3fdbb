/*
 * Handles a tap on the add-books cell by opening the novel channel. The channel found by two fixed
 * ids is opened in the home screen's group. If it is absent or has no channel id, a bare channel
 * with a fixed URL is opened as a content list instead. The click is then reported with the action
 * id Ownbooks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

@NBSInstrumented
class OwnBooksClickListener implements View.OnClickListener{
    final BookShelfAdapter owner;

    OwnBooksClickListener(BookShelfAdapter owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Channel channel = ChannelManager.getInstance().getChannelById("u32999", "g181");
        if(channel == null || TextUtils.isEmpty(channel.channelId)){
            Channel novelChannel = new Channel();
            novelChannel.url = "http://m.novel-portal.example/hybrid/app/novel";
            // The adapter's context must be an Activity, since it is cast for both launches.
            ContentListActivity.launch((Activity) owner.context, novelChannel, 1, true);
        }else {
            NavibarHomeActivity.launchToGroup((Activity) owner.context, "g181", channel.channelId, false);
        }
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(owner.pageEnumId)
                .setActionId("Ownbooks").send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
