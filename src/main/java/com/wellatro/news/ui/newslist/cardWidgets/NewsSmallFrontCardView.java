/*
 * Renders a compact front-page news card as a standalone LinearLayout: a title with highlighted
 * sections, plus either a styled source tag or a tag icon. setItemData is the entry point. It
 * stores the host and article, prefixes relative tag icon URLs, finds the views once, binds text
 * and tags, then makes the card its own click listener. A click logs the event, opens the article
 * as a web page or in NewsActivity, and asks the host to report exposure; after a NewsActivity
 * launch the title switches to the read color. The night-mode flag, read once at construction,
 * drives the layout choice and every text color.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.AnalyticsHelper;
import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.DataSource;
import unnamed.DrawableTintUtils;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.PopupTips;
import unnamed.RealtimeLogRequest;
import unnamed.ScreenUtils;
import unnamed.UserPreferences;
import unnamed.VideoCard2;

@NBSInstrumented
public class NewsSmallFrontCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    private static final String TAG = NewsSmallFrontCardView.class.getSimpleName();

    /**
     * Captured once in init. Later night-mode changes do not reach an existing card, so its layout
     * and colors stay in the mode it was built with.
     */
    protected boolean nightMode = false;
    protected DisplayMetrics displayMetrics = null;
    protected float textScale = 2.0F;
    protected TextView titleView = null;
    protected String docId = null;
    int position = 0;
    protected YdNetworkImageView hotFlagImage = null;
    Context context = null;
    protected CardItem item = null;
    protected TextView sourceTagView = null;
    protected NewsListHost channelContext = null;
    protected ArticleItem doc = null;
    /**
     * Guards initViews so findViewById runs once per card, even when setItemData is called again
     * on a recycled view.
     */
    protected boolean viewsInitialized = false;
    public int layoutStyle = 1;

    public NewsSmallFrontCardView(Context context) {
        // The one-argument constructor chains to the two-argument one with null attributes, so
        // init runs once on every construction path.
        this(context, null);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsSmallFrontCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // nightMode is set before inflateLayout(this) runs, because getLayoutResId picks the night
        // or day layout from it.
        nightMode = NightModePrefs.getInstance().isNightMode();
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    public void setItemData(final NewsListHost channelContext, final CardItem item,
                            int position) {
        this.channelContext = channelContext;
        this.item = item;
        // Only ArticleItem payloads are taken. For any other payload, or a null item, doc and
        // docId keep whatever values they held before.
        if (item != null && item.data instanceof ArticleItem) {
            doc = (ArticleItem) item.data;
            docId = doc.docId;
        }

        // Relative tag icon paths are resolved against the image host
        if (doc != null && !TextUtils.isEmpty(doc.tagIconUrl) && !doc.tagIconUrl.startsWith("http")) {
            doc.tagIconUrl = "http://img.example/c/" + doc.tagIconUrl;
        }
        this.position = position;
        // Views must be looked up before bindData, which uses titleView without a null check.
        initViews();
        bindData();
        setOnClickListener(this);
    }

    protected void initViews() {
        if (!viewsInitialized) {
            viewsInitialized = true;
            titleView = (TextView) findViewById(R.id.news_title);
            hotFlagImage = (YdNetworkImageView) findViewById(R.id.hotFlag);
            sourceTagView = (TextView) findViewById(R.id.sourceChannelTag);
        }
    }

    /**
     * Builds the source tag background. It reuses a GradientDrawable already held as the tag
     * view's tag; otherwise it creates a rectangle with 1dp rounded corners. The stroke is 1dp
     * wide in the border color. An empty fill color gives a transparent interior, and both color
     * parses pass R.color.skin_primary_red as the fallback argument.
     */
    private Drawable createTagDrawable(String borderColor, String textBackgroundColor) {

        GradientDrawable gradientDrawable;
        if (sourceTagView.getTag() instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable)sourceTagView.getTag();
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(1.0F));
        }
        gradientDrawable.setStroke(ScreenUtils.dpToPx(1.0F), DrawableTintUtils.parseColorOrDefault(borderColor, R.color.skin_primary_red));
        if (TextUtils.isEmpty(textBackgroundColor)) {
            gradientDrawable.setColor(Color.TRANSPARENT);
        } else {
            gradientDrawable.setColor(DrawableTintUtils.parseColorOrDefault(textBackgroundColor, R.color.skin_primary_red));
        }

        return gradientDrawable;
    }

    protected void bindData() {
        if (doc != null) {
            // The title is first painted in the unread color; only refreshTextColor switches it to
            // the read color.
            titleView.setText(formatTitle(doc.title));
            applyTextColor(titleView, false);
            // A source tag with non-empty text comes first and hides the hot flag. Failing that, a
            // tag icon URL shows the hot flag image, with the recommend drawable as its default.
            // With neither, both views are hidden. Every branch sets both views, so a recycled
            // card never keeps an old tag.
            if (doc != null && doc.sourceTagInfo != null && !TextUtils.isEmpty(doc.sourceTagInfo.text)) {
                if (sourceTagView != null) {
                    sourceTagView.setVisibility(View.VISIBLE);
                    sourceTagView.setBackgroundDrawable(createTagDrawable(doc.sourceTagInfo.strokeColor, doc.sourceTagInfo.fillColor));
                    sourceTagView.setTextColor(DrawableTintUtils.parseColorOrDefault(doc.sourceTagInfo.textColor, R.color.skin_primary_red));
                    sourceTagView.setText(doc.sourceTagInfo.text);
                }

                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(doc.tagIconUrl)) {
                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.VISIBLE);
                    hotFlagImage.setDefaultImageResId(R.drawable.list_tag_recommend);
                    hotFlagImage.setImageUrl(doc.tagIconUrl, 0, true);
                }
                if (sourceTagView != null) {
                    sourceTagView.setVisibility(View.GONE);
                }
            } else {
                if (hotFlagImage != null) {
                    hotFlagImage.setVisibility(View.GONE);
                }
                if (sourceTagView != null) {
                    sourceTagView.setVisibility(View.GONE);
                }
            }
        }
    }

    // Colors each text section enclosed in a pair of zero-width spaces
    private CharSequence formatTitle(final String title) {
        CharSequence result = title;
        int startIndex, lastIndex, s, e;
        // Titles with no zero-width space come back unchanged as the original String; otherwise
        // the span-bearing builder is returned.
        if (!TextUtils.isEmpty(title) && (title.indexOf('\u200B') >= 0)) {
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            startIndex = 0;
            lastIndex = title.length();
            while (startIndex < lastIndex) {
                s = title.indexOf('\u200B', startIndex);
                if (s >= 0) {
                    e = title.indexOf('\u200B', s + 1);
                    if (e >= 0) {
                        startIndex = e + 1;
                        style.setSpan(new ForegroundColorSpan(HipuApplication.getInstanceApplication().getResources().getColor(R.color.skin_primary_red)), s, (e + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            result = style;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // A click before an article is bound does nothing. The steps run in this order: launch
        // count increment, real-time click report, opening the detail, then the exposure report
        // through the host.
        if (doc != null) {
            PopupTips.getInstance().incrementLaunchCount();
            RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
            realtimeLogRequest.reportCardClick(doc.itemId, doc.channelId, doc.impId, doc.contentType);
            realtimeLogRequest.send();
            openDetail(false);
            channelContext.reportExposure(doc);
        }

        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * scrollToComment only adds an extra to the NewsActivity intent; the click path always passes
     * false.
     */
    private void openDetail(boolean scrollToComment) {
        if (doc != null) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(doc.logMeta)) {
                values.put("logmeta", doc.logMeta);
            }
            if (!TextUtils.isEmpty(doc.impId)) {
                values.put("impid", doc.impId);
            }
            values.put("itemid", doc.itemId);
            AnalyticsHelper.trackEvent(getContext(), "clickListDoc");
            // itemType 3 opens the article's web URL in HipuWebViewActivity. Every other type
            // records the item as read for its channel, then opens NewsActivity with the host's
            // channel, keyword and source details.
            if (doc.itemType == 3) {
                openWebPage(doc);
            } else {
                UserPreferences.getInstance().addReadDocId(doc.channelId, doc.itemId);
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("docid", doc.itemId);
                intent.putExtra("source_type", channelContext.getSourceType());
                intent.putExtra("channelid", channelContext.getChannelId());
                intent.putExtra("keywords", channelContext.getKeyword());
                intent.putExtra("wordId", channelContext.getWordId());
                intent.putExtra("sourcename", channelContext.getSourceName());
                intent.putExtra("impid", doc.impId);
                intent.putExtra("logmeta", doc.logMeta);

                // video_live is true only for VideoCard2 instances.
                if (doc instanceof VideoCard2) {
                    intent.putExtra("video_live", true);
                } else {
                    intent.putExtra("video_live", false);
                }
                if (scrollToComment) {
                    intent.putExtra("scroll_to_comment", true);
                }
                // Push metadata is sent only when the host has one with a non-empty push id.
                if (channelContext.getPushMeta() != null && !TextUtils.isEmpty(channelContext.getPushMeta().pushId)) {
                    intent.putExtra("push_meta", channelContext.getPushMeta());
                }
                // The data source reaches the next screen through the application's
                // mTempDataSource field, not through the intent. A null source leaves whatever
                // value that field already held.
                DataSource dataSource = channelContext.getDataSource();
                if (dataSource != null) {
                    HipuApplication.getInstance().mTempDataSource = dataSource;
                }

                channelContext.launchIntent(intent, R.anim.slide_in_right, R.anim.stay, -1);
                // Runs after the launch, so the card shows the read color when the user comes
                // back. The web page branch leaves the title color as it was.
                refreshTextColor();
            }
        }
    }

    private void openWebPage(ArticleItem item) {
        // Items without a web URL open nothing.
        if (!TextUtils.isEmpty(item.webUrl)) {
            Intent intent = new Intent(getContext(),
                    HipuWebViewActivity.class);
            intent.putExtra("url", item.webUrl);
            getContext().startActivity(intent);
        }
    }

    public void refreshTextColor() {
        applyTextColor(titleView, true);
    }

    /**
     * Picks one of four colors: read or unread, each in a night or day version chosen by the
     * nightMode flag.
     */
    protected void applyTextColor(TextView textView, boolean hasAlreadyRead) {
        if (hasAlreadyRead) {
            if (nightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (nightMode) textView.setTextColor(getResources().getColor(R.color.title_text_nt));
            else textView.setTextColor(getResources().getColor(R.color.title_text));
        }
    }

    @Override
    public int getLayoutResId() {
        // Chosen from the flag fixed in init, so a given card always uses the same layout.
        return nightMode ? R.layout.card_small_front_nt : R.layout.card_small_front;
    }

    @Override
    public void onInflated() {
        // Applies ListPaddingManager's padding to this card once its layout has been inflated.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
