/*
 * Binds a video card that links out to an external video app or to its web page. bindNews fills
 * the image, the title and a duration tag parsed from scoreText, and reports one exposure per
 * holder. A tap opens the app url through an ACTION_VIEW intent when the app's package is
 * installed; otherwise it opens the web url in the in-app web view. Either way, the chosen open
 * mode is then logged to both trackers.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;

/**
 * 优酷专区 ViewHolder
 *
 */
@NBSInstrumented
public class YoukuVideoCardHolder extends PlaceholderViewHolder implements View.OnClickListener {

    private String logMeta;
    private String docId;
    /**
     * Set on the first bind and never reset, so a recycled holder bound to another item sends no
     * second exposure.
     */
    private boolean exposureReported = false;
    private YdNetworkImageView imageView;
    private TextView tagView;
    private TextView titleView;
    private TextView countView;
    private String webUrl;
    private String appUrl;

    public YoukuVideoCardHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        countView = (TextView) itemView.findViewById(R.id.txtCount);
        itemView.setOnClickListener(this);
    }

    public void bindNews(VideoCard2 news) {
        VideoCard2.ItemInfo itemInfo = news.itemInfo;
        logMeta = news.logMeta;
        webUrl = itemInfo.webUrl;
        appUrl = itemInfo.appUrl;
        imageView.setImageUrl(itemInfo.imageUrl, 3, true);
        titleView.setText(itemInfo.title);
        titleView.setTextSize(FontScale.unscale(15.0F));
        docId = news.docId;
        String durationText = null;
        try {
            // scoreText is read as a float and truncated before formatting; for example, "125.7"
            // gives 125. A null or non-numeric value is caught, and the tag stays hidden.
            int duration = (int) Float.parseFloat(itemInfo.scoreText);
            durationText = GestureMath.formatDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(durationText)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(durationText);
            tagView.setVisibility(View.VISIBLE);
        }
        if (!exposureReported) {
            exposureReported = true;
            //日志埋点
            new ExposureTracker().track(logMeta, GlobalDataCache.getInstance().getUserData().lastSyncTime + "", "exposure");
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("title", itemInfo.title);
            new ActionReporter.ActionBuilder(ActionMethod.A_ViewYoukuAds)
                    .setPage(Page.PageNewsActivity)
                    .setDocId(docId)
                    .putAllContext(contentValues)
                    .send();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(appUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Installation is checked on every tap, so the path taken follows the device's current
        // state.
        boolean youkuInstalled = InstalledAppUtil.isAppInstalled("com.youku.phone");
        String title = titleView.getText().toString();
        if (youkuInstalled) {
            //打开优酷App
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
            itemView.getContext().startActivity(intent);
        } else {
            if (webUrl.indexOf("http") != 0) {
                webUrl = "https://" + webUrl;
            }
            // Outside a BaseActivity no page opens, but the open events below are still sent.
            if (v.getContext() instanceof BaseActivity) {
                YdWebViewActivity.launchActivity((BaseActivity) v.getContext(), title, true, webUrl);
            }
        }
        // The tracker label and the open_detail value both record whether the app or the web page
        // was chosen.
        new ExposureTracker().track(logMeta, GlobalDataCache.getInstance().getUserData().lastSyncTime + "", youkuInstalled ? "openyouku_app" : "openyouku_h5");
        //上报事件
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("title", title);
        contentValues.put("open_detail", youkuInstalled ? "app" : "h5");
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickYoukuAds)
                .setPage(Page.PageNewsActivity)
                .setDocId(docId)
                .putAllContext(contentValues)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }

}
