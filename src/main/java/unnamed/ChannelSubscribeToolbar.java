/*
 * Builds a channel toolbar inside the activity's address bar container and keeps its subscribe
 * button in step with a ChannelItem. The constructor inflates one of two layouts, chosen by the
 * new-style flag, looks up the views, hides the channel fields and wires the clicks. bind() then
 * converts ToolbarData through the presenter's asNews and shows the name, the book count and the
 * selected state. Taps on the subscribe button go to SubscribeClickListener, which reads the
 * package-visible callback field. An address bar tap opens the channel, and a more-button tap is
 * passed on to the hosting comment activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ChannelSubscribeToolbar implements View.OnClickListener, ToolbarView {

    private View addressBar;
    private YdNetworkImageView imageView;
    private TextView channelName;
    private YdProgressButton subscribeButton;
    private TextView subscribeCount;
    private ImageView moreButton;
    /**
     * Package-visible so SubscribeClickListener can reach the presenter.
     */
    ContentViewToolBarPresenter callback;

    public ChannelSubscribeToolbar(Activity activity, ContentViewToolBarPresenter presenter) {

        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // Clears the views of whichever toolbar last filled the shared container, so that the id
        // lookups below find this layout's views.
        frameLayout.removeAllViews();
        final int layoutId;

        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            layoutId = R.layout.toolbar_content_view_news_ns;
        } else {
            layoutId = R.layout.toolbar_content_view_news;
        }

        LayoutInflater.from(activity).inflate(layoutId, frameLayout, true);
        callback = presenter;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        imageView = (YdNetworkImageView) activity.findViewById(R.id.imgView);
        channelName = (TextView) activity.findViewById(R.id.tvChannel);
        subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);
        subscribeCount = (TextView) activity.findViewById(R.id.subscribeCount);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        addressBar.setOnClickListener(this);

        // The more button is optional: a layout without it yields null, so its listener is set
        // only when the button exists.
        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(this);
        }

        subscribeButton.setOnButtonClickListener(new SubscribeClickListener(this));
        // The channel fields stay hidden until bind() receives a non-null ChannelItem.
        imageView.setVisibility(View.GONE);
        channelName.setVisibility(View.GONE);
        subscribeCount.setVisibility(View.GONE);
    }

    @Override
    public void bind(ToolbarData card) {
        ChannelItem data = this.callback.asNews(card);
        // A null conversion leaves the toolbar in whatever state it already had.
        if (data != null) {
            addressBar.setVisibility(View.VISIBLE);
            channelName.setVisibility(View.VISIBLE);
            channelName.setText(data.name);
            subscribeCount.setVisibility(View.VISIBLE);
            subscribeCount.setText(data.bookCount);
            updateSubscribe(data);

            // Under the new style, a sticky NewsGuidePendingEvent is posted while the news guide has not
            // been shown. Being sticky, it also reaches subscribers that register later.
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                if (!PopupTips.getInstance().isGuideNewsActivityShown()) {
                    EventBus.getDefault().postSticky(new NewsGuidePendingEvent());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        this.subscribeButton.start();
    }

    @Override
    public void resetProgress() {
        this.subscribeButton.reset();
    }

    @Override
    public void hideProgress() {
        this.subscribeButton.stop();
    }

    @Override
    public void showToolbar() {
        ViewAnimationHelper.fadeIn(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    @Override
    public void hideToolbar() {
        ViewAnimationHelper.fadeOutInvisible(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    private void updateSubscribe(ChannelItem data) {
        if (data != null) {
            // The button's selected state decides whether a tap reaches SubscribeClickListener as
            // onSelectedClick or as onUnselectedClick.
            if (data.selected) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the handler, and every branch falls through to
        // the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        if (view == addressBar) {
            // A pending search event id and the entry tag are recorded before the channel opens.
            SearchActionTracker.getInstance().createPendingEventId();
            SearchActionTracker.getInstance().setCurSearchEntry("search_doc_channel");
            this.callback.openChannel();
        } else if (view == this.moreButton) {
            final Context context = view.getContext();
            // Only a HipuBasedCommentActivity host handles the more menu; in any other context the
            // tap is ignored.
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(view);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
