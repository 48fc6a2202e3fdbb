/*
 * Base for short-article rows that share a header with the author's avatar, name, publish time and
 * a follow button. Subclasses find their own views in findViews and fill them in bindContent, and
 * setData calls bindHeader before bindContent. Tapping the header opens the author's channel page.
 * Tapping follow runs a ChannelAdder or ChannelDeleter whose progress comes back through
 * FollowActionListener, which flips followed and posts a ChannelSubscribeEvent. onEventMainThread
 * updates the button when an event names this author's fromId or channelId.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ShortArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context                 context;
    protected Article                 data = null;
    protected boolean                 liked = false;
    protected NewsListHost            extra = null;
    protected boolean                 followed = false;
    protected int                     moduleId = 1033;
    protected int                     pageId = 34;
    protected int                     type = 1;
    protected YdRoundedImageView profileImage;
    protected YdTextView authorName;
    protected YdTextView publishDate;
    protected YdProgressButton followButton;
    protected YdLinearLayout headerPanel;
    /**
     * One listener is created per holder at construction and reused for every follow and unfollow
     * request.
     */
    protected ChannelCallback.Listener followCallback = new FollowActionListener(this);
    /**
     * Time of the last tap checked by isDoubleClick; 0 means there has been no tap yet.
     */
    private long lastClickTime = 0;

    public ShortArticleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // A subclass's findViews runs here, before that subclass's constructor body and field
        // initializers, so a subclass field declared with an initializer would overwrite what
        // findViews stored.
        findViews(itemView);
        initHeader(itemView);
    }

    private void initHeader(View view) {
        headerPanel = (YdLinearLayout) view.findViewById(R.id.short_article_header_panel_container);
        profileImage = (YdRoundedImageView) view.findViewById(R.id.header_profile);
        authorName = (YdTextView) view.findViewById(R.id.header_author_name);
        publishDate = (YdTextView) view.findViewById(R.id.header_publish_date);
        followButton = (YdProgressButton) view.findViewById(R.id.header_user_follow);

        headerPanel.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    protected abstract void findViews(View view);

    protected void bindHeader() {
        headerPanel.setVisibility(View.VISIBLE);

        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileImage.setImageUrl(data.mediaInfo.image, 4, true, true);
        authorName.setText(data.mediaInfo.name);
        publishDate.setText(DateUtil.formatPublishTime(data.date, context, GlobalDataCache.getInstance().lastRefreshTime));
        // The followed state is read again for the author each time a row is bound, so a recycled
        // row does not keep the previous author's state.
        followed = ChannelNavigator.isFollowed(data.mediaInfo, true);
        followButton.setSelected(followed);
    }

    protected abstract void bindContent();

    /**
     * A null article is stored but leaves the views as they were; both bind methods read
     * data.mediaInfo.
     */
    public void setData(Article r) {
        data = r;
        if (r != null) {
            bindHeader();
            bindContent();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.short_article_header_panel_container:
                openArticle();
                break;
            case R.id.header_user_follow:
                toggleFollow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the author's channel URL in a transparent web view, then reports a channel click with
     * this row's page, module and item ids.
     */
    protected void openArticle() {
        Channel c = data.mediaInfo;
        if (c != null) {
            String channelLink = ChannelStorage.buildChannelUrl(c);
            HipuWebViewActivity.launchActivity(context, channelLink, "transparent", "", null, null);
        }
        ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
                .page(pageId)
                .module(moduleId)
                .itemId(data.itemId)
                .fromId(data.mediaInfo.fromId);
        actionBuilder.send();
    }

    private void toggleFollow() {
        // A non-null context that is not a HipuBaseAppCompatActivity cannot start a request, so
        // the tap does nothing.
        if (context != null && !(context instanceof HipuBaseAppCompatActivity)) {
            return;
        }
        ChannelCallback channelCallback = null;
        // The current flag picks the operation: a followed author is removed, otherwise added.
        // FollowActionListener flips the flag when either succeeds.
        if (followed) {
            channelCallback = new ChannelDeleter((HipuBaseAppCompatActivity) context, data.mediaInfo, followCallback);
        } else {
            channelCallback = new ChannelAdder((HipuBaseAppCompatActivity) context, data.mediaInfo, followCallback);
        }
        new CallbackRunner(channelCallback).execute();
    }

    /**
     * Runs after a successful follow. It stores the returned channelId on the author and copies
     * shareId only when the author has none. It announces the subscription under the new
     * channelId. A missing context, channel or channel id posts nothing.
     */
    void postSubscribeEvent(Channel c) {
        if (context != null && c != null && !TextUtils.isEmpty(c.channelId)) {
            data.mediaInfo.channelId = c.channelId;
            if (data.mediaInfo.shareId == null && c.shareId != null) {
                data.mediaInfo.shareId = c.shareId;
            }
            EventBus.getDefault().post(new ChannelSubscribeEvent(c.channelId, c.name, true));
        }
    }

    final void postUnsubscribeEvent() {
        // The unsubscribe event is keyed by fromId because channelId is cleared just before it is
        // posted.
        data.mediaInfo.channelId = "";
        EventBus.getDefault().post(new ChannelSubscribeEvent(data.mediaInfo.fromId, data.mediaInfo.name, false));
    }

    /**
     * Compares the tap time with the previous one and records the new time on every call, so each
     * tap is measured against the one before it. Example: taps at 5000 ms and 5600 ms differ by
     * 600, which is a double click; a next tap at 7000 ms differs by 1400, which is not.
     */
    protected boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long TIME = currentTime - lastClickTime;
        boolean isDoubleClick = TIME < 1000;
        lastClickTime = currentTime;
        return isDoubleClick;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSubscribeEvent event) {
        // An event matches on either id, since subscribe events carry the new channelId and
        // unsubscribe events carry the fromId.
        if (TextUtils.equals(event.getChannelId(), data.mediaInfo.fromId) || TextUtils.equals(event.getChannelId(), data.mediaInfo.channelId)) {
            // The flag is set from the event rather than flipped, so receiving the same event more
            // than once leaves it consistent.
            followed = event.isSubscribed();
            followButton.setSelected(followed);
            ChannelNavigator.isFollowed(data.mediaInfo, true);
        }
    }

}
