/*
 * Base for channel page headers that can book a channel, share it and go back. Subclasses supply
 * the header view and may override the title, share popup, channel and channel-change hook.
 * bindHeader must run first, because it finds the status label and buttons that the other methods
 * use. A book click goes through BookChannelClickListener to onBookChannel, which reports the
 * action to ChannelManager with a BookChannelResultCallback. That callback ends in bookCallback, a
 * CreateChannelResultCallback that updates the activity and re-enables the button. showBookedState
 * and showUnbookedState switch the label, icon and click listener between the two states.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public abstract class BookableChannelHeader {

    /**
     * Null until bindHeader sets it from createHeaderView.
     */
    protected View headerView;

    protected TextView titleView;

    /**
     * Hosting screen, used for strings, drawables, the share mask, group ids and the book-button
     * state it manages.
     */
    protected  ContentListActivity activity;

    /**
     * Looked up only for header types other than PUSH_LIST, so it stays null for PUSH_LIST and the
     * state methods return early.
     */
    private TextView bookStatusView;

    /**
     * May return null, in which case bindHeader returns false and wires nothing.
     */
    protected abstract View createHeaderView();

    /**
     * Last step of every booking result: BookChannelResultCallback forwards here after signalling
     * its own caller.
     */
    ChannelManager.ActionCallback bookCallback = new CreateChannelResultCallback(this);
    /**
     * One shared instance, so showUnbookedState can reattach the same listener that bindHeader
     * set.
     */
    private View.OnClickListener bookClickListener = new BookChannelClickListener(this);

    /**
     * Decides which views are bound and where the book icon goes: PUSH_LIST skips the book views,
     * and SELF_MEDIA uses a separate image view.
     */
    private HeaderType channelType;
    private View bookButton;
    private View shareButton;
    private View backButton;


    public BookableChannelHeader(ContentListActivity activity, HeaderType channelType) {
        this.activity = activity;
        this.channelType = channelType;
    }

    /**
     * Default hooks return null or do nothing; subclasses override the ones they need.
     */
    public NewsListView.KeywordChannelNameListener getNewsListCallback() {
        return null;
    }

    protected String getTitle() {
        return null;
    }

    protected SharePopup getShareDialogInfo() {
        return null;
    }

    /**
     * With the default null, bookChannel calls the callback at once and reports nothing.
     */
    protected Channel getChannel() {
        return null;
    }

    protected void onChannelChanged(Channel channel) {

    }

    /**
     * Returns false only when createHeaderView gives null. Otherwise it looks up each optional
     * view by id and wires only those that exist.
     */
    public boolean bindHeader() {
        headerView = createHeaderView();
        if (null == headerView) {
            return false;
        }

        if (channelType != HeaderType.PUSH_LIST) {
            bookStatusView = (TextView) headerView.findViewById(R.id.txv_book_status);
            bookButton = headerView.findViewById(R.id.btn_header_book);
            // A button that is hidden at bind time gets no listener here.
            if (null != bookButton && bookButton.getVisibility() == View.VISIBLE) {
                bookButton.setOnClickListener(bookClickListener);
            }
        }

        backButton = headerView.findViewById(R.id.push_back);
        if (null != backButton) {
            backButton.setOnClickListener(new ChannelHeaderBackClickListener(this));
        }

        shareButton = headerView.findViewById(R.id.btn_header_share);
        if (null != shareButton) {
            shareButton.setOnClickListener(new ShareClickListener(this));
        }

        titleView = (TextView) headerView.findViewById(R.id.txv_header_title);
        String title = getTitle();
        // The title is set only when the view exists and getTitle returns non-empty text;
        // otherwise the layout's own text stays.
        if (null != titleView && !TextUtils.isEmpty(title)) {
            titleView.setTextSize(FontScale.unscale(17.0F));
            titleView.setText(title);
        }

        return true;
    }

    /**
     * The mask is shown before the popup. With no activity nothing happens, and a null popup
     * leaves only the mask showing.
     */
    public void onShareClicked() {
        if (null != activity) {
            activity.showMask();
            SharePopup spDialog = getShareDialogInfo();
            if (spDialog != null) {
                spDialog.show();
            }
        }
    }

    /**
     * Does nothing unless bindHeader found the status view. It removes the click listener so a
     * booked channel is not booked again, then shows the booked label and the added icon.
     */
    public void showBookedState() {
        if (null == activity || null == bookStatusView || null == headerView) {
            return;
        }

        bookButton.setOnClickListener(null);
        bookStatusView.setText(activity.getString(R.string.booked));
        // SELF_MEDIA headers show the icon in their own image view; other types draw it to the
        // left of the status text.
        if (channelType == HeaderType.SELF_MEDIA) {
            ImageView bookImage = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
            bookImage.setVisibility(View.VISIBLE);
            bookImage.setImageResource(R.drawable.explore_ch_icon_added);
        } else {
            Drawable bookedImg = activity.getResources().getDrawable(
                    R.drawable.explore_ch_icon_added);
            bookStatusView.setCompoundDrawablesWithIntrinsicBounds(bookedImg, null, null, null);
        }
    }

    /**
     * Reverses showBookedState: it reattaches the shared listener (only to a visible button) and
     * shows the book label and the add icon.
     */
    public void showUnbookedState() {
        if (null == activity || null == bookStatusView || null == headerView) {
            return;
        }

        if (null != bookButton && bookButton.getVisibility() == View.VISIBLE) {
            bookButton.setOnClickListener(bookClickListener);
        }
        bookStatusView.setText(activity.getString(R.string.book));
        if (channelType == HeaderType.SELF_MEDIA) {
            ImageView bookImage = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
            bookImage.setVisibility(View.VISIBLE);
            bookImage.setImageResource(R.drawable.explore_ch_icon_add);
        } else {
            Drawable bookedImg = activity.getResources().getDrawable(
                    R.drawable.explore_ch_icon_add);
            bookStatusView
                    .setCompoundDrawablesWithIntrinsicBounds(bookedImg, null, null, null);
        }

    }

    /**
     * Only enables the button; the label and icon are left for showBookedState or
     * showUnbookedState to set.
     */
    public void enableBookButton() {
        if (null != bookButton) {
            bookButton.setEnabled(true);
        }
    }

    /**
     * Puts the button into an in-progress state: disabled, icon hidden or cleared, and the booking
     * label shown. It does nothing before bindHeader has found the button.
     */
    public void disableBookButton() {
        if (null != bookButton) {
            bookButton.setEnabled(false);
            if (channelType == HeaderType.SELF_MEDIA) {
                ImageView bookImage = (ImageView) headerView.findViewById(R.id.self_media_header_book_img);
                bookImage.setVisibility(View.GONE);
            } else {
                Drawable bookingImg = activity.getResources().getDrawable(
                        R.drawable.explore_ch_icon_added);
                bookStatusView
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            bookStatusView.setText(activity.getString(R.string.booking));
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * button is never read. Booking starts first, and then the share dialog flag is reset.
     */
    public void onBookChannel(View button, ContentListActivity.BookCallback callback) {
        // Without an activity, neither booking nor the flag reset happens.
        if (null != activity) {
            bookChannel(getChannel(), callback);
            activity.mShowBookShareDialogDone = false;
        }

    }

    /**
     * A null channel ends at once by calling the callback, which re-enables the button. Otherwise
     * the method disables the button, sends the action to ChannelManager and logs analytics, and
     * the result arrives later through BookChannelResultCallback.
     */
    private void bookChannel(final Channel channel, final ContentListActivity.BookCallback callback) {
        if (null == channel) {
            if (null != callback) {
                callback.onBookFinished();
            }
            return;
        }

        // The result path enables the button again through BookChannelCallback and
        // CreateChannelResultCallback.
        activity.disableBookBtn();

        // The channel is sent along with the current group id, a source tag and the visible count
        // for that group.
        ChannelManager.getInstance().reportChannelAction(activity.currentGroupId, channel,
                "channel_news_list", ChannelManager.getInstance().getVisibleCount(activity.currentGroupId),
                new BookChannelResultCallback(this, callback));

        // Only the group ids are filled in; the item serves as context for the event report below.
        NewsItem2 newsItem2 = new NewsItem2();
        newsItem2.groupFromId = activity.currentGroupFromId;
        newsItem2.groupId = activity.currentGroupId;

        ContentValues cv;
        int eventId;
        // The source tag and event id depend on mbFromWebView: 300 with webViewDiscover, otherwise
        // 302 with searchResultView. The same tag goes to both AnalyticsHelper and EventReporter.
        if (activity.mbFromWebView) {
            cv = new ContentValues();
            cv.put("actionSrc", "webViewDiscover");
            eventId = 300;
            AnalyticsHelper.trackEventPair(activity, "createChannel", "actionSrc", "webViewDiscover");
        } else {
            cv = new ContentValues();
            cv.put("actionSrc", "searchResultView");
            eventId = 302;
            AnalyticsHelper.trackEventPair(activity, "createChannel", "actionSrc", "searchResultView");
        }

        EventReporter.reportChannelEvent(activity.getPageEnumId(), eventId, channel,
                newsItem2, null, null, cv);
    }

}
