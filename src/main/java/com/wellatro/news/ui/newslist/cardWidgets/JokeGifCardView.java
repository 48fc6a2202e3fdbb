/*
 * Shows a joke card built around one GIF, with summary, tags and top comment. Each constructor
 * calls the overridden bindHeaderViews, which inflates the layout, looks up the GIF and section
 * views, and sets this view as the click listener for itself and the GIF. bindSpecific loads the
 * card's first image into the GIF view and starts playback only when initRequesters allows it. A
 * tap on the GIF opens GifPlayerActivity and sends an image-click report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AppState;
import unnamed.ImageSize;
import unnamed.Joke;
import unnamed.JokeGifCardTagClickListener;
import unnamed.JokeGifLikeClickListener;
import unnamed.ListPaddingManager;
import unnamed.NetworkUtil;
import unnamed.PageEnumSource;
import unnamed.ActionReporter;
import unnamed.ScreenUtils;

@NBSInstrumented
public class JokeGifCardView extends AbstractJokeCardView<Joke> implements View.OnClickListener, ListPaddingManager.LayoutIdProvider {
    private static final String TAG = JokeGifCardView.class.getSimpleName();
    protected YdGifView gifView;
    protected ImageSize gifInfo;
    private View.OnClickListener gifClickListener = new JokeGifCardTagClickListener(this);
    private View.OnClickListener summaryClickListener = new JokeGifLikeClickListener(this);

    public JokeGifCardView(Context context) {
        super("gif", context);
        // Runs from every constructor, so the layout and views exist before any bind.
        this.bindHeaderViews();
    }

    public JokeGifCardView(Context context, AttributeSet attrs) {
        super("gif", context, attrs);
        this.bindHeaderViews();
    }

    public JokeGifCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("gif", context, attrs, defStyleAttr);
        this.bindHeaderViews();
    }

    /**
     * Base header views are bound before inflation, and the GIF and section views are looked up
     * after it. Unlike the text card, findUgcViews is not called here.
     */
    @Override
    protected void bindHeaderViews() {
        super.bindHeaderViews();
        this.ugcImageSize = 90;
        this.summaryImageSize = 90;

        ListPaddingManager.getInstance().inflateLayout(this);

        this.gifView = ((YdGifView) this.findViewById(R.id.gif_view));
        this.tagContainer = ((ViewGroup) this.findViewById(R.id.tagsContainer));

        this.topCommentLayout = ((RelativeLayout) this.findViewById(R.id.top_comment_dialog));
        this.findTopCommentViews(this.summaryClickListener);

        this.ugcLayout = ((LinearLayout) this.findViewById(R.id.ugc_container));

        this.summaryLayout = ((YdRelativeLayout) this.findViewById(R.id.summary_layout));
        this.findSummaryViews();

        // The card and the GIF both route clicks to onClick, which tells them apart by id.
        this.setOnClickListener(this);
        this.gifView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_joke_gif;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_gif_ns;
    }

    @Override
    protected void bindSpecific() {
        // Requires at least one image URL and a size entry for it in imageSizes; neither is
        // checked before use.
        String url = this.card.imageUrls.get(0);
        this.gifInfo = this.card.imageSizes.get(url);
        this.gifView.setImageSize(this.gifInfo.width, this.gifInfo.height);
        this.gifView.setUrl(url, 10, false);
        // The GIF is always prepared, but play starts only when initRequesters returns true;
        // otherwise it stays prepared and is not played.
        this.gifView.prepare();
        if (this.initRequesters()) {
            this.gifView.play();
        }

        this.bindContent();
        this.bindTags(this.gifClickListener);
        this.bindTopComment();
    }

    @Override
    protected void initSpecific() {
        // the count views are found in initViews, which runs after the constructor
        if (ScreenUtils.getScreenWidth() < 481) {
            this.summaryView.setTextSize(16);
            this.thumbUpCount.setTextSize(12);
            this.commentCount.setTextSize(12);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.card_gif) {
            this.applyJokeState(false);
        } else if (v.getId() == R.id.gif_view) {
            // An empty URL makes the tap do nothing.
            if (!TextUtils.isEmpty(this.gifView.getUrl())) {
                GifPlayerActivity.launch(this.getContext(), this.gifView.getUrl(), 10, this.card, false);
                // The page id comes from the hosting context when it implements PageEnumSource;
                // otherwise 17 is used.
                int pageEnumId = this.getContext() instanceof PageEnumSource ? ((PageEnumSource) this.getContext()).getPageEnumId() : 17;
                (new ActionReporter.ActionBuilder(ActionMethod.A_clickImage)).
                        setPage(pageEnumId).
                        setCard(90).
                        setImpressionId(this.card.impId).
                        send();
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * True on Wi-Fi, or on 4G when the 4G GIF setting is on, and in both cases only while
     * mLoadingImage is at most 1. Network names are compared ignoring case, so "WIFI" matches,
     * while any other name, such as "3g", gives false.
     */
    protected boolean initRequesters() {
        return ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())
                || ("4g".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())
                && AppState.getInstance().isEnable4gGif()))
                && HipuApplication.getInstance().mLoadingImage <= 1;
    }
}
