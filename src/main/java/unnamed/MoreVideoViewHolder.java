/*
 * Backs a more-video row. When its button is tapped, the row reports the tap and asks the comment
 * adapter to add its remaining videos.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import org.json.JSONException;

@NBSInstrumented
public class MoreVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * Must be set through setModel before the first tap, because onClick calls it without a null
     * check.
     */
    public CommentAdapter model;

    public View moreVideoView;

    public MoreVideoViewHolder(View itemView) {
        super(itemView);
        moreVideoView = itemView.findViewById(R.id.more_video);
        moreVideoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            // A JSONException from the report or from the add call is printed and swallowed. If
            // the report throws, addRemainingVideos is not reached for that tap.
            EventReporter.report(209, 34, 103);
            model.addRemainingVideos();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setModel(CommentAdapter model) {
        this.model = model;
    }
}
