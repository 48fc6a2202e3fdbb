/*
 * Renders a joke card built around one picture, on top of the shared joke card base. Construction
 * binds the header, sets the user and summary image sizes to 41, inflates the layout through
 * ListPaddingManager and finds the user, summary, tag and top-comment views. The initSpecific hook
 * wires click listeners and shrinks text on narrow screens. The bindSpecific hook picks a style
 * from the card type, binds the shared sections, then sizes the picture to the screen width minus
 * side margins. Clicks on the summary, top comment or content area open the joke and report the
 * click, and other clicks go to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.EventReporter;
import unnamed.ImageSize;
import unnamed.Joke;
import unnamed.JokePictureClickListener;
import unnamed.JokePictureContentListener;
import unnamed.JokePictureLikeListener;
import unnamed.JokePictureTagListener;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.RealtimeLogRequest;
import unnamed.ScreenUtils;

@NBSInstrumented
public class JokePictureCardView extends AbstractJokeCardView<Joke> implements OnClickListener, ListPaddingManager.LayoutIdProvider {
    protected TextView topMarker;
    protected FrameLayout pictureContainer;
    private YdNetworkImageView jokeImageView;
    /**
     * Stays 41 by default; bindSpecific sets 41 for "picture" cards and 12 for "news" cards with
     * displayType 6, and any other card keeps the previous value.
     */
    public int defaultStyle = 41;
    private boolean viewsInitialized = false;
    /**
     * tagListener is handed to bindTags; summaryClickListener is handed to findTopCommentViews as
     * the top comment's click listener.
     */
    private OnClickListener tagListener = new JokePictureTagListener(this);
    private OnClickListener summaryClickListener = new JokePictureLikeListener(this);

    public JokePictureCardView(Context context, AttributeSet attrs, int defStyle) {
        super("joke", context, attrs, defStyle);
        initLayout(context);
    }

    public JokePictureCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        initLayout(context);
    }

    public JokePictureCardView(Context context) {
        this(context, null);
    }

    private void initLayout(Context context) {
        super.bindHeaderViews();
        ugcImageSize = 41;
        summaryImageSize = 41;
        // The find calls below must come after this inflation, or findViewById cannot resolve the
        // ids.
        ListPaddingManager.getInstance().inflateLayout(this);
        ugcLayout = (LinearLayout) findViewById(R.id.ugc_container);
        findUgcViews();
        summaryLayout = (YdRelativeLayout) findViewById(R.id.summary_layout);
        findSummaryViews();
        tagContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        topCommentLayout = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        findTopCommentViews(summaryClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_joke_with_pic;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_pic_ns;
    }

    @Override
    protected void initSpecific() {
        pictureContainer = (FrameLayout) findViewById(R.id.picture_joke);
        pictureContainer.setOnClickListener(new JokePictureClickListener(this));
        topMarker = (TextView) findViewById(R.id.marker_top);
        middleDivider.setVisibility(View.GONE);

        // Screens narrower than 481 pixels, such as a 480-pixel-wide one, get a 16sp summary and
        // 12sp comment and like counts.
        if (ScreenUtils.getScreenWidth() < 481) {
            summaryView.setTextSize(16f);
            commentCount.setTextSize(12f);
            thumbUpCount.setTextSize(12f);
        }

        this.findViewById(R.id.channel_joke_item).setOnClickListener(new JokePictureContentListener(this));
        // The card itself is also a listener, so clicks on ids handled in onClick, or on the card
        // body, arrive there.
        this.setOnClickListener(this);
        jokeImageView = (YdNetworkImageView) findViewById(R.id.joke_img_view);

    }

    @Override
    protected void bindSpecific() {
        if ("picture".equals(card.ctype))
            defaultStyle = 41;
        else if ("news".equals(card.ctype) && card.displayType == 6) {
            defaultStyle = 12;
        }
        bindContent();
        bindTags(tagListener);
        bindUgcUser();
        bindTopComment();

        String url = card.image;
        // The image size map must hold an entry for the card's image URL, because size is used
        // without a check.
        ImageSize size = card.imageSizes.get(url);
        // A long image is shown in a square box edge by edge pixels, decoded at width by width,
        // with the top marker visible.
        if (size.isLongImage()) {
            topMarker.setVisibility(View.VISIBLE);
            jokeImageView.setCustomizedImageSize(size.width, size.width);
            jokeImageView.setImageUrl(url, 5, "joke", false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // The side margin is 12dp in the new style and 15dp otherwise; for example, 1080
            // pixels wide at density 3 in the old style gives edge 1080 - 3*2*15 = 990 and margin
            // 45.
            int extra = ListPaddingManager.getInstance().isNewStyleEnabled() ? 12 : 15;
            int edge = (int) (width - outMetrics.density * 2 * extra);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(edge, edge);
            int margin = (int) (extra * outMetrics.density);
            lp.setMargins(margin, 0, margin, 0);
            jokeImageView.setLayoutParams(lp);
        } else {
            topMarker.setVisibility(View.GONE);
            jokeImageView.setCustomizedImageSize(size.width, size.height);
            jokeImageView.setImageUrl(url, 5, "joke", false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int extra = ListPaddingManager.getInstance().isNewStyleEnabled() ? 12 : 15;
            int edge = (int) (width - outMetrics.density * 2 * extra);

            // Keeps the image's aspect ratio, and the 1f forces float division; for example, a
            // 600x400 image with edge 990 gives height 990 * 0.667 = 660.
            float height = edge * (size.height / (size.width * 1f));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(edge, (int) height);
            int margin = (int) (extra * outMetrics.density);
            lp.setMargins(margin, 0, margin, 0);
            jokeImageView.setLayoutParams(lp);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks on a hidden card are ignored, but the trace is still closed before returning.
        if (card.getHidden()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // These four areas all open the joke's content, and any other view id falls through to the
        // base class handler.
        if (v.getId() == R.id.summary_layout ||
                v.getId() == R.id.summary ||
                v.getId() == R.id.top_comment_dialog ||
                v.getId() == R.id.channel_joke_item) {

            performAction(NewsItem2.ContentType.Joke, false);
            if (card != null) {
                // Reports event 3058 and a realtime card click with the card's doc id, type,
                // impression id and log metadata; dispatch sends the realtime log.
                RealtimeLogRequest log = new RealtimeLogRequest(null);
                EventReporter.reportEvent(3058, null, this.card);
                log.reportCardClick(this.card.docId, this.card.ctype, this.card.impId, this.card.logMeta);
                log.dispatch();
            }

        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
