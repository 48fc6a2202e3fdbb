/*
 * Binds a live video card: a title styled by visited state, a cover image, an optional duration
 * badge, and a bottom panel sized to the video width. The constructor calls initViews first.
 * initViews wires clicks on the play button, cover and video title, and attaches a one-shot layout
 * listener that sizes the title background. The constructor then adds the card container as a
 * click target. bindContent and bindVideoInfo run on each bind and read newsItem from the base
 * class.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;

/**
 * Live video card. Clicks on the play button, cover, video title or the card itself all end in
 * the presenter opening the item, after the base class has handled the click.
 */
@NBSInstrumented
public class VideoLiveViewHolder extends BaseViewHolder {
    protected NewsListHost item = null;
    private TextView title;
    protected YdNetworkImageView largeImage;
    protected ImageView playButton;
    protected TextView videoTitle;
    protected TextView duration;
    protected View liveItem = null;
    protected View titleBackground;
    protected int index = 0;
    protected int displayType = 1;
    protected String tag = null;

    protected String typeName = "videolive";
    private CardBottomPanelWrapper bottomPanel;

    protected boolean showTitle = false;
    protected boolean live = false;
    protected boolean expanded = false;

    public VideoLiveViewHolder(View container) {
        super(container);

        // initViews must run first because it fills largeImage, duration, titleBackground and
        // bottomPanel, which bindContent and the layout listener use.
        initViews();
        title = (TextView) findView(R.id.news_title);
        videoTitle = (TextView) findView(com.wellatro.ad.R.id.video_title);
        // The title background starts hidden, and nothing in this class shows it again.
        findView(R.id.title_background).setVisibility(View.GONE);
        liveItem = findView(R.id.channel_video_live_item);
        liveItem.setOnClickListener(this);

        // Screens under 481 px wide get size 16.5 here, but each bindContent sets the size from
        // the app's list text size, which replaces this value.
        if (ScreenUtils.getScreenWidth() < 481) {
            title.setTextSize(16.5f);
        }

    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void bindContent() {
        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(newsItem.title)) {
            title.setText(newsItem.title);
        }
        // Visited state is keyed by sourceId, or by docId when sourceId is empty.
        boolean visited = GlobalDataCache.getInstance().isVisited(!TextUtils.isEmpty(newsItem.sourceId) ? newsItem.sourceId : newsItem.docId);
        applyTitleStyle(title, visited);
        // The overlay video title stays hidden, although bindVideoInfo still fills in its text.
        videoTitle.setVisibility(View.GONE);
        title.setTextSize(HipuApplication.getInstance().getListTextSize());
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // The video width is the smaller of the screen width and the screen height minus twice the
        // left list padding. For example, 1080x1920 with 24 px padding gives min(1080, 1872) =
        // 1080.
        float pdd = HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2;
        int videoWidth = (int) Math.min(screenWidth, screenHeight - pdd);
        // Items that aren't articles pass null as the article; displayType is 1 as set in this
        // class.
        bottomPanel.bind(null, newsItem instanceof ArticleItem ? (ArticleItem) newsItem : null, videoWidth, true, displayType);
        // A new listener is set on every bind, and its callbacks do nothing.
        bottomPanel.setPanelListener(new CardBottomCallback(this));

        bindVideoInfo();
    }

    private void bindVideoInfo() {
        // With no cover URL, the image's visibility stays as the last bind left it.
        if (!TextUtils.isEmpty(newsItem.coverUrl)) {
            largeImage.setVisibility(View.VISIBLE);
            // A fixed 960x540 image size is requested, which is a 16:9 frame.
            largeImage.setCustomizedImageSize(960, 540);
            largeImage.setImageUrl(newsItem.coverUrl, 5, false);
        }
        videoTitle.setTextSize(HipuApplication.getInstance().getListTextSize());
        if (!TextUtils.isEmpty(newsItem.title)) {
            videoTitle.setText(newsItem.title);
        }
        // The badge is hidden by default; only a WeMediaAlbum whose formatted duration is
        // non-empty shows it.
        duration.setVisibility(View.GONE);
        if (newsItem instanceof WeMediaAlbum) {
            String durStr = GestureMath.formatDuration(((WeMediaAlbum) newsItem).duration);
            if (!TextUtils.isEmpty(durStr)) {
                duration.setText(durStr);
                duration.setVisibility(View.VISIBLE);
                duration.setBackgroundResource(R.drawable.pic_number_bg);
            } else {
                duration.setVisibility(View.GONE);
            }
        }

    }


    private void initViews() {
        videoTitle = (TextView) findView(com.wellatro.ad.R.id.video_title);
        videoTitle.setOnClickListener(this);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);
        largeImage.setOnClickListener(this);
        playButton = (ImageView) findView(R.id.video_play_button);
        duration = (TextView) findView(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findView(R.id.title_background);
        bottomPanel = findView(R.id.buttom_panel_wrapper);
        // The listener sizes titleBackground from largeImage, so both must be found before it is
        // added.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles the click before any presenter call, and all four registered ids
        // open the same page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.video_play_button:
                presenter.openMediaPage();
                break;
            case R.id.large_image:
                presenter.openMediaPage();
                break;
            case com.wellatro.ad.R.id.video_title:
                presenter.openMediaPage();
                break;
            case R.id.channel_video_live_item:
                presenter.openMediaPage();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
