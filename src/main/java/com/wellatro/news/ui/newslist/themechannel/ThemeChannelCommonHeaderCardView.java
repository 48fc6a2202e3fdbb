/*
 * Shows the header of a theme-channel card: icon, name and a subscribe button whose state follows
 * ChannelManager. Construction asks ListPaddingManager to inflate this view as a layout provider,
 * then binds the children once. Tapping the header line reports a channel click and opens the
 * channel page. Tapping the unselected button reports channel creation and runs a ChannelAdder
 * with loginListener. applyChannelInfo copies a returned channel id and share id into the theme
 * channel and posts a subscribe event. The static accessors expose the private context, button and
 * applyChannelInfo to code outside the class.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.CallbackRunner;
import unnamed.Channel;
import unnamed.ChannelAdder;
import unnamed.ChannelCallback;
import unnamed.ChannelSubscribeEvent;
import unnamed.ActionReporter;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.ThemeChannelHeaderListener;
import unnamed.ThemeChannelSource;

@NBSInstrumented
public class ThemeChannelCommonHeaderCardView extends LinearLayout implements View.OnClickListener,
        YdProgressButton.ProgressButtonListener, ListPaddingManager.ViewLayoutProvider {
    private ThemeChannelSource channelInfo;
    private boolean initialized = false;
    private Context mContext;
    private YdNetworkImageView headerIcon = null;
    private TextView headerName = null;
    private YdProgressButton channelButton = null;
    private View headerLine;
    /**
     * Built at field initialisation with a reference to this card, then handed to each
     * ChannelAdder.
     */
    protected ChannelCallback.Listener loginListener = new ThemeChannelHeaderListener(this);
    /**
     * Holds the same object as channelInfo, typed as NewsItem2 so that pageId and displayScope can
     * be read for reports.
     */
    private NewsItem2 cardData;

    public static Context getHostContext(ThemeChannelCommonHeaderCardView view) {
        return view.mContext;
    }

    public static void applyChannelInfo(ThemeChannelCommonHeaderCardView view, Channel info) {
        view.applyChannelInfo(info);
    }

    public static YdProgressButton getChannelButton(ThemeChannelCommonHeaderCardView view) {
        return view.channelButton;
    }

    public ThemeChannelCommonHeaderCardView(final Context context) {
        this(context, null);
    }

    public ThemeChannelCommonHeaderCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelCommonHeaderCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Inflation has to come before bindViews so that findViewById can find the header children;
     * this view passes itself because it implements getLayoutResId and onInflated.
     */
    public void initialize(Context c) {
        this.mContext = c;
        ListPaddingManager.getInstance().inflateLayout(this);
        bindViews();
    }

    private void bindViews() {
        if (!initialized) {
            initialized = true;
            headerIcon = findViewById(R.id.header_icon);
            headerName = findViewById(R.id.headerName);
            headerLine = findViewById(R.id.headerLine);
            headerLine.setOnClickListener(this);
            channelButton = findViewById(R.id.channel_book);
            channelButton.setOnButtonClickListener(this);
        }
    }

    public void setData(NewsItem2 cardItem) {
        // Items that are not a ThemeChannelSource are ignored, leaving the previous channel and
        // views in place.
        if (cardItem instanceof ThemeChannelSource) {
            this.channelInfo = (ThemeChannelSource) cardItem;
            cardData = cardItem;
            bindData();
        }
    }

    private void bindData() {
        headerIcon.setCustomizedImageSize(81, 81);
        headerIcon.setImageUrl(channelInfo.getThemeChannel().image, 5, false);
        headerName.setText(channelInfo.getThemeChannel().name);
        updateSubscribeState();
    }

    private void updateSubscribeState() {
        // A subscribed channel hides the button but marks it selected; an unsubscribed channel
        // shows it unselected; a source without theme-channel info hides it.
        if (channelInfo.hasThemeChannelInfo()) {
            if (ChannelManager.getInstance().isChannelSubscribed(channelInfo.getThemeChannel())) {
                channelButton.setVisibility(View.GONE);
                channelButton.setSelected(true);
            } else {
                channelButton.setSelected(false);
                channelButton.setVisibility(View.VISIBLE);
            }
        } else
            channelButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.headerLine:
                openChannelPage();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openChannelPage() {
        // A null theme channel makes the tap do nothing. When the channel is subscribed, the id of
        // the matching channel in the default group (looked up by name) overwrites channelId
        // before reporting and launching, so the page opens with the subscribed channel's id.
        if (null != channelInfo.getThemeChannel()) {
            if (ChannelManager.getInstance().isChannelSubscribed(channelInfo.getThemeChannel())) {
                Channel channel = ChannelManager.getInstance().getChannelWithDefaultGroup(channelInfo.getThemeChannel().name);
                if (channel != null) {
                    channelInfo.getThemeChannel().channelId = channel.channelId;
                }
            }
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
                    .setPage(Page.NavibarHomeActivity)
                    .setCard(Card.theme_channel)
                    .setChannelFromId(channelInfo.getThemeChannel().fromId)
                    .setChannelName(channelInfo.getThemeChannel().name)
                    .setPageId(cardData.pageId)
                    .addParam("display_scope", cardData.displayScope)
                    .send();
            // Assumes the view's context is an Activity; any other context makes this cast throw.
            ThemeChannelPageActivity.launch((Activity) getContext(), channelInfo.getThemeChannel(), 1);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_item_common_header;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    @Override
    public void onSelectedClick(View view) {

    }

    @Override
    public void onUnselectedClick(View view) {
        promptSubscribe();
    }

    private void promptSubscribe() {
        // Only an activity context can host the adder; an already-subscribed channel returns
        // before anything is reported or added.
        if (mContext instanceof HipuBaseAppCompatActivity) {
            if (ChannelManager.getInstance().isChannelSubscribed(channelInfo.getThemeChannel())) {
                return;
            }
            new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL)
                    .setPage(Page.NavibarHomeActivity)
                    .setChannelFromId(channelInfo.getThemeChannel().fromId)
                    .setChannelName(channelInfo.getThemeChannel().name)
                    .setPageId(cardData.pageId)
                    .addParam("display_scope", cardData.displayScope)
                    .send();
            ChannelAdder adder = new ChannelAdder((HipuBaseAppCompatActivity) mContext, channelInfo.getThemeChannel(), loginListener);
            // The report is sent before the add runs, so a CREATE_CHANNEL event is logged even if
            // the add later fails.
            new CallbackRunner(adder).execute();
        }
    }

    private void applyChannelInfo(Channel info) {
        // A missing context or info, or an empty channelId, changes nothing; shareId is filled
        // only when the theme channel has none, so an existing value is never overwritten.
        if (mContext != null && info != null) {
            if (!TextUtils.isEmpty(info.channelId)) {
                channelInfo.getThemeChannel().channelId = info.channelId;
                if (channelInfo.getThemeChannel().shareId == null && info.shareId != null) {
                    channelInfo.getThemeChannel().shareId = info.shareId;
                }
                EventBus.getDefault().post(new ChannelSubscribeEvent(info.channelId, info.name, true));
            }
        }
    }
}
