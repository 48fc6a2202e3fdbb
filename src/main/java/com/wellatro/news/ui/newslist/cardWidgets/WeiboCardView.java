/*
 * Shows a microblog card with author, date, text and up to three images, and opens the card's URL
 * when it is tapped. setItemData casts the item to WeiboCard, binds the child views once and then
 * fills them in bindData. The whole card is the click target. A tap on a card that has a URL
 * reports the click to the action reporter, the realtime log and analytics, and launches the web
 * view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionReporter;
import unnamed.AnalyticsHelper;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NightModePrefs;
import unnamed.RealtimeLogRequest;
import unnamed.WeiboCard;

@NBSInstrumented
public class WeiboCardView extends YdLinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Set on the first bindViews call, so later binds reuse the views already looked up.
     */
    public boolean viewsBound = false;
    private WeiboCard weiboData = null;

    YdNetworkImageView profileImage = null;
    View imageLine = null;
    YdNetworkImageView[] newsImages = new YdNetworkImageView[3];
    /**
     * Parallel to newsImages: slot i is looked up with newsImageIds[i].
     */
    int[] newsImageIds = new int[]{R.id.news_img1, R.id.news_img2, R.id.news_img3};
    TextView personNameText = null;
    TextView dateText = null;
    TextView contentText = null;
    RelativeLayout seeMoreLayout = null;
    public int cardTypeId = 39;

    public WeiboCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerObserver();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WeiboCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerObserver();
    }

    public WeiboCardView(Context context) {
        this(context, null);
    }

    private void registerObserver() {
        ListPaddingManager.getInstance().applyPadding(this);
    }

    private void bindViews() {
        if (!viewsBound) {
            viewsBound = true;

            TextView titleText = (TextView) findViewById(R.id.weibo_title);
            // The title size is the app's list text size minus 3, passed through FontScale.unscale
            // and applied in sp units.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale
                    .unscale(HipuApplication.getInstance().getListTextSize() - 3.0F));

            contentText = (TextView) findViewById(R.id.txt_content);
            dateText = (TextView) findViewById(R.id.date);
            personNameText = (TextView) findViewById(R.id.person_name);
            imageLine = findViewById(R.id.img_line);
            profileImage = (YdNetworkImageView) findViewById(R.id.profile_img);
            seeMoreLayout = (RelativeLayout) findViewById(R.id.seemore);

            for (int i = 0; i < newsImages.length; i++) {
                newsImages[i] = (YdNetworkImageView) findViewById(newsImageIds[i]);
            }

            // The card itself receives clicks, not any of its children.
            this.setOnClickListener(this);
        }
    }

    public void setItemData(NewsItem2 item) {
        // The cast throws ClassCastException for any item that is not a WeiboCard. A null item
        // passes the cast, and bindData then returns early.
        weiboData = (WeiboCard) item;
        bindViews();
        bindData();
    }

    private void bindData() {
        if (weiboData == null)
            return;
        // Empty content hides the text. Non-empty content shows it.
        if (TextUtils.isEmpty(weiboData.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(weiboData.content);
            // The content size follows the app's list text size and is set again on every bind.
            contentText.setTextSize(HipuApplication.getInstance()
                    .getListTextSize());
        }
        personNameText.setText(weiboData.userName);
        dateText.setText(weiboData.date);

        profileImage.setDefaultImageResId(R.drawable.weibo_card_default_profile);
        if (!TextUtils.isEmpty(weiboData.profileImageUrl))
            profileImage.setImageUrl(weiboData.profileImageUrl, 4, false);

        // Example: with 2 images, slots 0 and 1 are shown and slot 2 becomes INVISIBLE. With 5
        // images, all three slots take the first three URLs. With 0 images, the divider is hidden
        // and the method returns on the first pass, so the image views keep whatever visibility
        // they had.
        int imgNum = weiboData.imageUrls.size();
        for (int i = 0; i < newsImages.length; i++) {
            if (imgNum == 0) {
                imageLine.setVisibility(View.GONE);
                return;
            } else if (i < imgNum) {
                imageLine.setVisibility(View.VISIBLE);
                newsImages[i].setVisibility(View.VISIBLE);
                // The placeholder follows night mode and is set before the URL load starts.
                if (NightModePrefs.getInstance().isNightMode())
                    newsImages[i].setDefaultImageResId(R.drawable.article_placeholder_nt);
                else
                    newsImages[i].setDefaultImageResId(R.drawable.article_placeholder);
                newsImages[i].setImageUrl(weiboData.imageUrls.get(i), 3, false);
            } else {
                newsImages[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A card without a URL only closes the trace.
        if (TextUtils.isEmpty(weiboData.url)) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            Context context = v.getContext();
            // The page id is known only when the context is a HipuBaseAppCompatActivity. Other
            // hosts send no action report, but the log, the launch and analytics still run.
            if (context instanceof HipuBaseAppCompatActivity) {
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL)
                        .setPage(((HipuBaseAppCompatActivity) context).getPageEnumId())
                        .setCard(39).setImpressionId(weiboData.impId).send();
            }
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.reportCardClick(weiboData.docId, weiboData.logSource, weiboData.impId, weiboData.logExtra);
            logRequest.dispatch();

            HipuWebViewActivity.launchActivity(this.getContext(),
                    weiboData.url, weiboData.impId, weiboData.logMeta);
            ContentValues cv = new ContentValues();
            cv.put("docId", weiboData.docId);
            cv.put("userName", weiboData.userName);
            cv.put("logmeta", weiboData.logMeta);
            cv.put("impid", weiboData.impId);

            cv.put("itemid", weiboData.docId);
            AnalyticsHelper.trackEvent(this.getContext(),
                    "clickWeiboCard");
            // Closes the trace opened at the top of onClick; the other branch closes it as well.
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.weibo_card;
    }

    @Override
    public void onInflated() {
        // Applies the padding again after inflation, in addition to the call made during
        // construction.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
