/*
 * Shows a music album card with a cover image, a title and an album name. Tapping the card opens
 * the item's link in an in-app web view after logging the click. setItemData stores the host and
 * ignores any item that is not an AlbumItem. Otherwise it looks up the views once, guarded by the
 * initialized flag, and binds the data. The click listener is attached only in initViews, which
 * runs only after musicItem is assigned, so onClick always sees a bound item.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ActionReporter;
import unnamed.AlbumItem;
import unnamed.AnalyticsHelper;
import unnamed.CommonBusinessModule;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PageEnumSource;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class MusicItemCardView extends RelativeLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Guards initViews so the view lookups, text sizes and click listener are set only once per
     * instance, even when the view is re-bound.
     */
    boolean initialized = false;
    private YdNetworkImageView imageView;
    private TextView titleView, albumView;
    private NewsListHost item = null;
    private AlbumItem musicItem = null;
    /**
     * Sent as the card position in the click action report. It is public so that callers can
     * overwrite it.
     */
    public int position = 48;

    public MusicItemCardView(Context context) {
        this(context,null);
    }

    public MusicItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerWithManager(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MusicItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerWithManager(context);
    }

    private void registerWithManager(Context context){
        // Padding is applied at construction and again in onInflated after the layout is inflated.
        ListPaddingManager.getInstance().applyPadding(this);
    }

    private void initViews() {
        if(!initialized){
            initialized = true;
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            titleView = (TextView) findViewById(R.id.title);
            albumView = (TextView)findViewById(R.id.album);
            titleView.setTextSize(FontScale.unscale(15f));
            albumView.setTextSize(FontScale.unscale(13f));

            findViewById(R.id.root).setOnClickListener(this);
        }
    }

    public void setItemData(NewsListHost listHost, NewsItem2 albumItem) {
        item = listHost;
        // When the item is rejected, the host is still stored but the views keep whatever they
        // showed before.
        if(null==albumItem || !(albumItem instanceof  AlbumItem))
            return;
        musicItem = (AlbumItem)albumItem;
        initViews();
        bindData();
    }

    private void bindData() {
        if(!TextUtils.isEmpty(musicItem.coverUrl)){
            imageView.setImageUrl(musicItem.coverUrl, 3, musicItem.coverUrl.startsWith("http"));
        }
        titleView.setText(musicItem.title);
        albumView.setText(musicItem.album);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a link, nothing is logged and nothing is launched.
        if(TextUtils.isEmpty(musicItem.linkUrl)){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Click handling runs in this order: realtime card-click log, web page launch, analytics
        // event, and finally the action report.
        RealtimeLogRequest req = new RealtimeLogRequest(null);
        req.reportCardClick(musicItem.docId, musicItem.channelId, musicItem.logMeta, musicItem.impId);
        req.execute();

        HipuWebViewActivity.launchActivity(getContext(), musicItem.linkUrl, "", null);

        ContentValues values = new ContentValues();
        values.put("pos", "item");
        AnalyticsHelper.trackEvent(getContext(), "clickMusicCard");

        // The page id is 0 when the hosting context is not a PageEnumSource.
        int enumId = getContext() instanceof PageEnumSource ? ((PageEnumSource)getContext()).getPageEnumId() : 0;
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL).page(enumId).card(position).channelId(CommonBusinessModule.getInstance().channelId).channelFromId(CommonBusinessModule.getInstance().groupFromId).sourceTag(musicItem.sourceTag).target("detail").logMeta(musicItem.logMeta).send();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_music_item;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
