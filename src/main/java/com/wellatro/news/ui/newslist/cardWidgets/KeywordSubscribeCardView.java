/*
 * Card offering a subscription to a searched keyword channel, showing the channel name, a share
 * button and a progress-style subscribe button. bindData and each button click first call
 * resolveChannel. That call swaps the card's channel for the same-named channel in the current
 * group's list, copies the subscribed and enabled flags over, and passes the result to the search
 * result page when that page is the host. A click on the button in its selected state
 * unsubscribes, and one in its unselected state subscribes, through the base class handlers, while
 * progress start, stop and reset map straight onto the button.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.Channel;
import unnamed.CommonBusinessModule;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.ScreenUtils;

@NBSInstrumented
public class KeywordSubscribeCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.ProgressButtonListener, ListPaddingManager.LayoutIdProvider {

    private YdProgressButton bookButton;
    private ImageView shareButton;
    private YdTextView channelName;
    private View rootContainer;

    public KeywordSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordSubscribeCardView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        ListPaddingManager.getInstance().inflateLayout(this);
        channelName = (YdTextView) findViewById(R.id.channel_name);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        rootContainer = findViewById(R.id.channel_root_container);

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        // The root container and share button both route to onClick, but only the share button
        // triggers an action there; a root click is only traced.
        rootContainer.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        if (channel == null) {
            return;
        }
        resolveChannel();
        if (channel.subscribed) {
            // INVISIBLE keeps the share button's space in the layout.
            shareButton.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(channel.name)) {
            channelName.setText(channel.name);
        }
        // For a disabled channel, the button's selected state follows ChannelManager's
        // subscription state. An enabled channel hides the button and, if share is visible, pins
        // share to the right edge with a 15dp right margin.
        if (!channel.enabled) {
            bookButton.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            bookButton.setVisibility(View.GONE);
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) shareButton.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(0, 0, ScreenUtils.dpToPx(15), 0);
            }
        }
    }

    @Override
    public void stopProgress() {
        bookButton.stop();
    }

    @Override
    protected void startProgress() {
        bookButton.start();
    }

    @Override
    public void resetProgress() {
        bookButton.reset();
        // Re-resolves after the reset so the card again points at the group's shared channel
        // object.
        resolveChannel();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == shareButton) {
            showSharePopup();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A selected button means subscribed, so this path unsubscribes; resolveChannel runs first so
     * the base handler acts on the group's channel object.
     */
    @Override
    public void onSelectedClick(View target) {
        resolveChannel();
        onUnsubscribeClick(target);
    }

    @Override
    public void onUnselectedClick(View target) {
        resolveChannel();
        onSubscribeClick(target);
    }

    /*
    * Replaces the card's channel with the matching channel of the current group, carrying over its flags.
    * */
    private void resolveChannel() {
        if (channel == null) {
            return;
        }
        // The card's keyword item supplies the name before matching, so the lookup below matches
        // on that name.
        channel.name = itemData.name;

        String groupId = CommonBusinessModule.getInstance().groupId;
        List<Channel> channels = ChannelManager.getInstance().getChannels(groupId);
        if (channels != null) {
            for (Channel another : channels) {
                // The first same-named channel wins; if none matches, or the group has no list,
                // the card keeps its own channel object.
                if (TextUtils.equals(another.name, channel.name)) {
                    // The flags are written into the group's channel object, so every other holder
                    // of that object sees them.
                    another.subscribed = channel.subscribed;
                    another.enabled = channel.enabled;
                    channel = another;
                    break;
                }
            }
        }

        // Only a SearchResultPageActivity host is told about the resolved channel.
        if (context instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) context).setChannel(channel);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_keyword_subscribe;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_keyword_subscribe_ns;
    }

}
