/*
 * Shows a book group card: the group's icon, name and book count above a news item with an
 * optional image. setItemData stores the BookGroupDoc, and bindData fills the group fields, the
 * news image and the check label. Taps on the append button send a realtime click report and open
 * the group on the home screen. Taps on the item body open the linked article, as a web page for
 * docType 3 or otherwise in NewsActivity, using the group's docId and the host's list context.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AnalyticsHelper;
import unnamed.ArticleItem;
import unnamed.BookGroupDoc;
import unnamed.CardItem;
import unnamed.DataSource;
import unnamed.EventReporter;
import unnamed.PopupTips;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;
import unnamed.RealtimeLogRequest;
import unnamed.ToastUtil;
import unnamed.VideoPlaybackController;

@NBSInstrumented
public class AppCardWithNewsView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    protected Activity activity;
    /**
     * Group shown in the header. It is kept across binds whose data is not a BookGroupDoc.
     */
    protected BookGroupDoc bookGroup = null;
    protected YdRoundedImageView appIcon = null;
    protected TextView appNameText = null;
    protected TextView describeText = null;
    protected FrameLayout appendButton = null;
    protected ImageView addAppIcon = null;
    protected TextView checkAppText = null;
    private YdNetworkImageView newsImage = null;
    View newsImageFrame = null;

    public int viewType = 47;

    public AppCardWithNewsView(Context context) {
        super(context);
        initActivity(context);
    }

    public AppCardWithNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    public void initActivity(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        appIcon = (YdRoundedImageView) findViewById(R.id.app_image);
        appNameText = (TextView) findViewById(R.id.app_name);
        describeText = (TextView) findViewById(R.id.describe);
        appendButton = (FrameLayout) findViewById(R.id.btn_append);
        appendButton.setOnClickListener(this);
        addAppIcon = (ImageView) findViewById(R.id.add_app);
        checkAppText = (TextView) findViewById(R.id.check_app);
        newsImageFrame = findViewById(R.id.news_image_frame);
        // Both the append button and the item body route to onClick, which tells them apart by id.
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void setItemData(NewsListHost newsListHost, CardItem cardItem, boolean isEven, int itemPosition) {
        // Any other data type keeps the previous bookGroup. bindData dereferences bookGroup
        // without a check, so at least one bind must carry a BookGroupDoc.
        if (cardItem.data instanceof BookGroupDoc) {
            bookGroup = (BookGroupDoc) cardItem.data;
        }
        super.setItemData(newsListHost, cardItem, isEven, itemPosition);
    }

    @Override
    public void bindData() {
        super.bindData();

        if (TextUtils.isEmpty(bookGroup.groupImage)) {
            appIcon.setVisibility(GONE);
        } else {
            appIcon.setVisibility(VISIBLE);
            // Only URLs starting with "http:" pass true as the last argument. An "https:" URL or a
            // relative path passes false.
            if (bookGroup.groupImage.startsWith("http:")) {
                appIcon.setImageUrl(bookGroup.groupImage, 3, true);
            } else {
                appIcon.setImageUrl(bookGroup.groupImage, 3, false);
            }
        }

        if (TextUtils.isEmpty(bookGroup.groupName)) {
            // Name and count use INVISIBLE so their space stays reserved, while a missing icon is
            // removed with GONE.
            appNameText.setVisibility(View.INVISIBLE);
        } else {
            appNameText.setVisibility(View.VISIBLE);
            appNameText.setText(bookGroup.groupName);
        }

        if (TextUtils.isEmpty(bookGroup.bookCount)) {
            describeText.setVisibility(View.INVISIBLE);
        } else {
            describeText.setVisibility(View.VISIBLE);
            // bookCount is shown as text exactly as received.
            describeText.setText(bookGroup.bookCount);
        }

        // isImageDisabled comes from the base class here. When it allows images, the frame is
        // shown and the image is sized before the load.
        if (isImageDisabled()) {
            newsImageFrame.setVisibility(GONE);
        } else {
            newsImageFrame.setVisibility(VISIBLE);
            applyImageSize(newsImage);
            newsImage.setVisibility(VISIBLE);
            loadImage(newsImage, cardData.newsImage, 3, false);
        }

        // Always switches the append area to its check state, whatever the group.
        showCheckApp();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every view other than the append button goes to onNormalItemClick, which checks again
        // that it is the item body.
        if (v.getId() == R.id.btn_append) {
            onAppendClick(v);
        } else {
            onNormalItemClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onNormalItemClick(View v) {
        // With no bottom panel the article still opens. The panel is told about the tap before leaving for the
        // detail screen.
        if (v.getId() == R.id.channel_news_normal_item && cardData != null) {
            if (bottomPanel != null) {
                bottomPanel.onCardClick();
            }
            // The launch counter is bumped before the detail screen opens, and exposure is
            // reported after it.
            PopupTips.getInstance().incrementLaunchCount();
            openDetail(false);
            listHost.reportExposure(cardData);
        }
    }

    public void onAppendClick(View v) {
        // A null appIcon means initViews has not run. Either guard makes the tap do nothing.
        if (appIcon != null && v.getId() == R.id.btn_append) {
            if (bookGroup == null) {
                return;
            }

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportCardClick(bookGroup.groupId, bookGroup.source, bookGroup.impId,
                    bookGroup.meta);
            request.send();

            // Without an Activity context, the user is told to go to the home page instead.
            if (this.activity instanceof Activity) {
                NavibarHomeActivity.launchToGroup(this.activity, bookGroup.groupId, null, false);
            } else {
                ToastUtil.show(getContext().getString(R.string.app_recommend_goto_homepage), true);
            }
        }
    }

    public void showCheckApp() {
        checkAppText.setVisibility(VISIBLE);
        addAppIcon.setVisibility(GONE);
    }

    @Override
    public void openDetail(boolean scrollToComment) {
        if (cardData != null) {
            // Any playing video is stopped before leaving the list.
            VideoPlaybackController.getInstance().stopCurrent();

            ContentValues cv = new ContentValues();
            if (!TextUtils.isEmpty(cardData.logMeta)) {
                cv.put("logmeta", cardData.logMeta);
            }

            if (!TextUtils.isEmpty(cardData.impId)) {
                cv.put("impid", cardData.impId);
            }

            cv.put("itemid", cardData.id);
            EventReporter.report(3004, null, cardData);

            // The click is counted in analytics before the target screen is chosen.
            AnalyticsHelper.trackEvent(getContext(), "clickListDoc");

            // Type 3 documents open as a plain web page
            if (cardData.docType == 3) {
                openWebPage(cardData);
            } else {
                Intent intent = new Intent(getContext(), NewsActivity.class);

                // The doc id comes from the group doc (bookGroup). Every other extra comes from
                // cardData or the host.
                intent.putExtra("docid", bookGroup.docId);
                intent.putExtra("source_type", listHost.getSourceType());
                intent.putExtra("channelid", listHost.getChannelId());
                intent.putExtra("keywords", listHost.getKeyword());
                intent.putExtra("wordId", listHost.getWordId());
                intent.putExtra("sourcename", listHost.getSourceName());
                intent.putExtra("impid", cardData.impId);
                intent.putExtra("logmeta", cardData.logMeta);

                // The flag is added only when true, so the receiver finds it absent rather than
                // false.
                if (scrollToComment) {
                    intent.putExtra("scroll_to_comment", true);
                }

                // Push metadata is forwarded only when it exists and carries a non-empty push id.
                if (listHost.getPushMeta() != null
                        && !TextUtils
                        .isEmpty(listHost.getPushMeta().pushId)) {
                    intent.putExtra("push_meta", listHost.getPushMeta());
                }

                DataSource source = this.listHost.getDataSource();
                // The host's data source is stored on the application for the next screen. A null
                // source leaves any earlier value in place.
                if (source != null) {
                    HipuApplication.getInstance().mTempDataSource = source;
                }
                // Opens with a slide-in-from-right enter animation and a stay exit animation, then
                // marks the title as read.
                this.listHost.launchIntent(intent, R.anim.slide_in_right,
                        R.anim.stay, -1);
                markTitleRead();
            }
        }
    }

    private void openWebPage(ArticleItem article) {
        // An empty url makes this do nothing. Otherwise the article's own url is opened in the web
        // view screen.
        if (!TextUtils.isEmpty(article.url)) {
            final Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", article.url);
            getContext().startActivity(intent);
        }
    }

    /**
     * Layouts for the book group card and its new-style variant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_app_with_news;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_app_with_news_ns;
    }
}
