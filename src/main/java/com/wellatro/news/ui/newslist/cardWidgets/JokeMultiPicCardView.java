/*
 * Shows a joke card with a grid of up to nine pictures, uploader info, summary, tags and top
 * comment. The constructor creates the listeners before calling initView, because initView wires
 * the top-comment views with one of them. initView then inflates the layout and finds the section
 * views. initSpecific wires clicks, and bindSpecific fills the sections, ending with the pictures.
 * Static helpers expose the rapid-click check and the image type to code outside the instance.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.widget.JokeMultiPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.EventReporter;
import unnamed.Joke;
import unnamed.JokeMultiPicClickListener;
import unnamed.JokeMultiPicLaunchListener;
import unnamed.JokeMultiPicLikeListener;
import unnamed.JokeMultiPicTagListener;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.RealtimeLogRequest;
import unnamed.ScreenUtils;

@NBSInstrumented
public class JokeMultiPicCardView extends AbstractJokeCardView<Joke> implements View.OnClickListener, ListPaddingManager.LayoutIdProvider {
    private JokeMultiPicContainer multiPicContainer;
    private int imageType;
    private View.OnClickListener picClickListener;
    private View.OnClickListener bottomClickListener;
    private long lastClickTime;

    public static boolean isRapidClick(JokeMultiPicCardView view) {
        // Each call also updates the stored click time, so calling it counts as a click.
        return view.checkRapidClick();
    }

    public static int getImageType(JokeMultiPicCardView view) {
        return view.imageType;
    }

    public JokeMultiPicCardView(Context context, AttributeSet attrs, boolean large) {
        super("joke", context, attrs);
        // Starts at 17; initView changes it to 90 when large is false.
        this.imageType = 17;
        this.picClickListener = new JokeMultiPicTagListener(this);
        this.bottomClickListener = new JokeMultiPicLikeListener(this);
        this.lastClickTime = 0L;
        this.initView(context, large);
    }

    public JokeMultiPicCardView(Context context, boolean large) {
        this(context, null, large);
    }

    private void initView(Context context, boolean large) {
        // Header views are bound before the layout is inflated, and section views are looked up
        // only after it.
        super.bindHeaderViews();
        this.ugcImageSize = 41;
        this.summaryImageSize = 41;

        if (!large) {
            this.imageType = 90;
        }

        ListPaddingManager.getInstance().inflateLayout(this);

        this.multiPicContainer = ((JokeMultiPicContainer) this.findViewById(R.id.joke_multi_pic_container));
        this.ugcLayout = ((LinearLayout) this.findViewById(R.id.ugc_container));
        this.findUgcViews();

        this.summaryLayout = ((YdRelativeLayout) this.findViewById(R.id.summary_layout));
        this.findSummaryViews();

        this.tagContainer = ((ViewGroup) this.findViewById(R.id.tagsContainer));
        this.topCommentLayout = ((RelativeLayout) this.findViewById(R.id.top_comment_dialog));
        this.findTopCommentViews(this.bottomClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_joke_with_multi_pic;
    }

    @Override
    public int getNewStyleId(){
        return R.layout.card_joke_multi_pic_ns;
    }

    @Override
    protected void initSpecific() {
        // The hot flag is hidden on this card.
        this.hotFlagView.setVisibility(View.GONE);
        if (ScreenUtils.getScreenWidth() < 481) {
            this.summaryView.setTextSize(16);
            this.thumbUpCount.setTextSize(12);
            this.commentCount.setTextSize(12);
        }

        // The item area gets its own listener, so its taps go there rather than to onClick; the
        // card itself uses onClick.
        this.findViewById(R.id.channel_joke_item).setOnClickListener(new JokeMultiPicClickListener(this));
        this.setOnClickListener(this);

        this.multiPicContainer.setOnChildClickListener(new JokeMultiPicLaunchListener(this));
    }


    @Override
    protected void bindSpecific() {
        // Pictures are bound last, after text, tags, uploader and top comment.
        this.bindContent();
        this.bindTags(this.picClickListener);
        this.bindUgcUser();
        this.bindTopComment();
        this.bindPicData();
    }

    private void bindPicData() {
        // Up to nine images are shown as given, and ten or more are cut to the first nine, so 12
        // images show indexes 0 through 8. A null card or image list clears the grid with null.
        if (this.card != null && this.card.images != null) {
            if (this.card.images.size() < 10) {
                this.multiPicContainer.setData(this.card.images);
            } else {
                this.multiPicContainer.setData(this.card.images.subList(0, 9));
            }
        } else {
            this.multiPicContainer.setData(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A hidden card ignores every tap, not only taps on the summary.
        if (this.card.getHidden()) {
            NBSEventTraceEngine.onClickEventExit();
        } else if (v.getId() != R.id.summary_layout && v.getId() != R.id.summary && v.getId() != R.id.top_comment_dialog && v.getId() != R.id.channel_joke_item) {
            super.onClick(v);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Card taps run the joke action, then log an event and dispatch a realtime click
            // request with the card's ids and log metadata.
            this.performAction(NewsItem2.ContentType.Joke, false);
            if (this.card != null) {
                RealtimeLogRequest req = new RealtimeLogRequest(null);
                EventReporter.reportCardEvent(3058, null, this.card);
                req.reportCardClick(this.card.docId, this.card.cType, this.card.impId, this.card.logMeta);
                req.dispatch();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public void initRequesters() {
        // Releases the picture grid's images; does nothing before the grid is found.
        if (this.multiPicContainer != null) {
            this.multiPicContainer.release();
        }
    }

    private boolean checkRapidClick() {
        // True when the previous call was under 1000 ms ago. The time is stored on every call,
        // rapid or not, so taps at 0, 600 and 1500 ms return false, true and true, since each gap
        // is measured from the last tap.
        long tmp = System.currentTimeMillis();
        boolean ret = tmp - this.lastClickTime < 1000L;
        this.lastClickTime = tmp;
        return ret;
    }
}
