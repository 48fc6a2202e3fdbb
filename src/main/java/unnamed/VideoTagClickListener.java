package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

/**
 * Opens a channel page named after the tapped tag's text, passing the view's tag as the source.
 */
@NBSInstrumented
class VideoTagClickListener implements View.OnClickListener {
    final VideoInfoViewHolder holder;

    VideoTagClickListener(VideoInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Channel mNewsChannel = new Channel();
            mNewsChannel.name = textView.getText().toString();
            Context context = holder.itemView.getContext();
            // Non-keyword tags carry their tagValues entry, or null if bind set none.
            String source = (String) view.getTag();
            // keyword tags search by their own text
            if ("keyword".equals(source)) {
                source = mNewsChannel.name;
            }
            // Reset first so this search is tracked apart from earlier ones.
            SearchActionTracker.getInstance().createPendingEventId();
            SearchActionTracker.getInstance().setCurSearchEntry("search_video_tag");

            // Launching needs an Activity. Any other context gets only the tracker calls.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                EventReporter.report(source, 34, 49);
                BookedChannelContentActivity.launch(activity, mNewsChannel, source,
                        4, true, holder.item.contentType, false, false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
