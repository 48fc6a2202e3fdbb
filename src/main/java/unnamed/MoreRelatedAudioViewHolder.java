package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

/**
 * "More related audio" row. Its title switches to a loading text while the adapter fetches the
 * next audio.
 */
@NBSInstrumented
public class MoreRelatedAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView titleView;
    public CommentAdapter model;

    public View moreAudioView;
    private static final String RELATED_AUDIO_SOURCE = "moreRelatedAudio";
    public void setModel(CommentAdapter model) {
        this.model = model;
    }

    public MoreRelatedAudioViewHolder(View itemView) {
        super(itemView);
        moreAudioView = itemView.findViewById(R.id.more_audio);
        moreAudioView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.more_audio_title);
        // The shown events fire once per holder creation, not per bind, so a recycled row is not
        // counted again.
        EventReporter.report(3033, "shown");
        AnalyticsHelper.trackEventWithSource(null, RELATED_AUDIO_SOURCE, "shown");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        EventReporter.report(3033, "click");
        AnalyticsHelper.trackEventWithSource(null, RELATED_AUDIO_SOURCE, "click");

        // The loading title is set before the request. MoreAudioLoadListener restores the normal
        // title when the adapter reports completion.
        setLoading(true);
        model.requestNextAudio(new MoreAudioLoadListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }

    void setLoading(boolean loading) {
        if(loading)
            titleView.setText(R.string.content_more_related_audio_loading);
        else
            titleView.setText(R.string.content_more_related_audio);
    }

    /**
     * The adapter calls this when the next-audio request ends.
     */
    public interface LoadListener {
        void onFinished();
    }
}
