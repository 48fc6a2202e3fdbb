/*
 * Shows a text joke card with uploader info, summary, top comment and tags on top of the shared
 * joke base class. Construction binds the header views, inflates the layout through
 * ListPaddingManager and looks up the section views. initSpecific then wires clicks, and
 * bindSpecific fills each section from the card. Taps on the summary, top comment or item area
 * update the joke state and send two click reports, while other taps go to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.DataSource;
import unnamed.EventReporter;
import unnamed.Joke;
import unnamed.JokeCardLikeClickListener;
import unnamed.JokeCardTagClickListener;
import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;
import unnamed.ScreenUtils;

@NBSInstrumented
public class JokeCardView extends AbstractJokeCardView<Joke> implements View.OnClickListener, ListPaddingManager.LayoutIdProvider {
    /**
     * Starts at 41; bindSpecific may overwrite it depending on the card type.
     */
    public int imageSize = 41;
    private View.OnClickListener itemClickListener = new JokeCardTagClickListener(this);
    private View.OnClickListener bottomClickListener = new JokeCardLikeClickListener(this);

    public JokeCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public JokeCardView(Context context, AttributeSet attrs, int defStyle) {
        super("joke", context, attrs, defStyle);
        initView(context);
    }

    public JokeCardView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        // Order matters: the header views are bound first, then the layout is inflated, and only
        // then are the section views found by id in that layout.
        super.bindHeaderViews();
        this.ugcImageSize = 41;

        this.inflater = LayoutInflater.from(context);
        ListPaddingManager.getInstance().inflateLayout(this);

        this.summaryImageSize = 41;

        this.tagContainer = ((ViewGroup) this.findViewById(R.id.tagsContainer));
        this.topCommentLayout = ((RelativeLayout) this.findViewById(R.id.top_comment_dialog));
        this.findTopCommentViews(this.bottomClickListener);

        this.ugcLayout = ((LinearLayout) this.findViewById(R.id.ugc_container));
        this.findUgcViews();

        this.summaryLayout = ((YdRelativeLayout) this.findViewById(R.id.summary_layout));
        this.findSummaryViews();
    }

    @Override
    protected void initSpecific() {

        // On screens narrower than 481 the summary text drops to 16 and the count texts to 12.
        if (ScreenUtils.getScreenWidth() < 481) {
            this.summaryView.setTextSize(16);
            this.thumbUpCount.setTextSize(12);
            this.commentCount.setTextSize(12);
        }

        // tagContainer is looked up again here after being set during construction.
        this.tagContainer = ((ViewGroup) this.findViewById(R.id.tagsContainer));
        this.findViewById(R.id.channel_joke_item).setOnClickListener(this);
    }

    @Override
    protected void bindSpecific() {
        // A picture card sets 41 and a news card with display type 6 sets 12. Any other card keeps
        // the value from the previous bind, because the field is not reset.
        if ("picture".equals(this.card.cType)) {
            this.imageSize = 41;
        } else if ("news".equals(this.card.cType) && this.card.displayType == 6) {
            this.imageSize = 12;
        }

        this.bindUgcUser();
        this.bindContent();
        this.bindTopComment();
        this.bindTags(this.itemClickListener);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A hidden card ignores taps on the summary text only; taps on its summary layout, top
        // comment or item area still reach the last branch.
        if (this.card.getHidden() && v.getId() == R.id.summary) {
            NBSEventTraceEngine.onClickEventExit();
        } else if (v.getId() != R.id.summary_layout && v.getId() != R.id.summary && v.getId() != R.id.top_comment_dialog && v.getId() != R.id.channel_joke_item) {
            super.onClick(v);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Card taps update the joke state, then log one event through EventReporter and
            // dispatch a realtime click request with the card's ids and log metadata.
            this.applyJokeState(false);
            if (this.card != null) {
                RealtimeLogRequest req = new RealtimeLogRequest(null);
                EventReporter.reportCardEvent(3058, null, this.card);
                req.reportCardClick(this.card.docId, this.card.cType, this.card.impId, this.card.logMeta);
                req.dispatch();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void setDataSource(DataSource dataSource, int sourceType) {
        // Stores the data source and source type directly, without calling the base
        // implementation.
        this.contentHelper = dataSource;
        this.sourceType = sourceType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_joke;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_ns;
    }
}
