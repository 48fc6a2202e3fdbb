/*
 * Routes clicks on the bookshelf screen by view id to the activity's static handlers: back,
 * toggling manage mode, cancelling it, retrying the load from the empty view, and opening the
 * novel channel. Trace enter and exit calls bracket each click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;

/**
 * Click listener for bookshelf
 */
@NBSInstrumented
public class BookShelfClickListener implements View.OnClickListener {
    final BookShelfActivity activity;

    public BookShelfClickListener(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_bookshelf_back:
                BookShelfActivity.onBackClicked(activity);
                break;
            case R.id.txt_bookshelf_manage:
                // The manage button toggles: in manage mode it finishes managing, otherwise it
                // enters manage mode.
                if (BookShelfActivity.getStatus(activity) == BookShelfActivity.BookShelfStatus.STATUS_MANAGE) {
                    BookShelfActivity.finishManage(activity);
                } else {
                    BookShelfActivity.setStatus(activity, BookShelfActivity.BookShelfStatus.STATUS_MANAGE);
                }
                break;
            case R.id.txt_bookshelf_cancel:
                BookShelfActivity.cancelManage(activity);
                break;
            case R.id.empty_bookshelf:
                BookShelfActivity.loadBookShelf(activity);
                break;
            case R.id.txt_bookshelf_seemore:
                // Looks up the channel by two fixed ids. When it is absent or has an empty channel
                // id, a bare channel with a fixed URL is opened as a content list instead of
                // switching the home screen to that group.
                Channel channel = ChannelManager.getInstance().getChannelById("u32999", "g181");
                if(channel == null || TextUtils.isEmpty(channel.channelId)){
                    Channel novelChannel = new Channel();
                    novelChannel.url = "http://m.novel-portal.example/hybrid/app/novel";
                    ContentListActivity.launch(activity,novelChannel, 1, true);
                }else {
                    NavibarHomeActivity.launchToGroup(activity, "g181", channel.channelId, false);
                }
                // The see-more click is reported in either case, with the action id Nobook.
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(activity.getPageEnumId())
                        .setActionId("Nobook").send();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
