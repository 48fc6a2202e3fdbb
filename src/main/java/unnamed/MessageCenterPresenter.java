/*
 * Coordinates the message center. start loads the first page of notices; NoticeSubscriber shows
 * them, or falls back to reload when the page is empty. reload loads the next message page through
 * RefreshSubscriber, and both paths end in the view's showMessages. Both use cases share the
 * instance returned by MessageRepository.getInstance(), and refresh disposes both. The remaining
 * methods turn taps into activity launches and analytics reports; several paths cast the context
 * to Activity, so it must be one there.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Preconditions;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息中心表示层逻辑协调器
 * <p/>
 * 先加载通告，通告为空时加载消息列表
 */
public class MessageCenterPresenter implements MessageCenterContract.Presenter {
    /**
     * Package-visible so that NoticeSubscriber and RefreshSubscriber can push results to it; it is
     * set once and is non-null after construction.
     */
    final MessageCenterContract.View2 view;
    private CommentsUseCase messageUseCase;//加载当前列表的数据，不需要Request
    private NoticesUseCase noticeUseCase;//加载通告
    private Context context;

    public MessageCenterPresenter(MessageCenterContract.View2 view, Context context) {
        // Both arguments must be non-null; checkNotNull throws before the view is given this
        // presenter.
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(context);
        this.view = view;
        // The view receives this presenter before the two use cases are built.
        this.view.setPresenter(this);
        this.context = context;

        // Schedulers.io() goes in as the execution scheduler and the Android main thread as the
        // post scheduler, matching the constructor parameter order.
        messageUseCase = new CommentsUseCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MessageRepository.getInstance());
        noticeUseCase = new NoticesUseCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MessageRepository.getInstance()
        );
    }

    @Override
    public void start() {
        // A null request is fine because NoticesUseCase never reads it. An empty notice page
        // chains into reload through the subscriber.
        noticeUseCase.execute(null, new NoticeSubscriber(this));
        AppState.getInstance().resetFetchedCount();
    }

    @Override
    public void refresh() {
        // This only disposes the running loads; nothing is loaded again here.
        messageUseCase.dispose();
        noticeUseCase.dispose();
    }

    @Override
    public boolean shouldShowAllowNotification() {
        // True only when notifications are off and the prompt has not yet been marked as shown.
        // enableNotifications sets that mark, so after it this returns false while the preference
        // stays set.
        return !PushNotificationUtil.areNotificationsEnabled2() && !AppPreferences.getInstance().isAlreadyShowAllNotificationInMessageCenter();
    }

    @Override
    public void openProfile(String profileId) {
        // A null or empty id does nothing: no analytics and no launch.
        if (!TextUtils.isEmpty(profileId)) {
            // Defaults are page 54, action 913 and event showProfileGuest. They switch to action
            // 910 and showProfile when the id equals the logged-in account's utk.
            int page = 54;
            int currentActionId = 913;
            String showProfile = "showProfileGuest";
            // getAccount() is dereferenced directly, so an account object must exist whenever a
            // profile id is given.
            if (TextUtils.equals(profileId, GlobalDataCache.getInstance().getAccount().utk)) {
                currentActionId = 910;
                showProfile = "showProfile";
            }
            AnalyticsHelper.trackEventValue(context, showProfile, page);
            new ActionReporter.ActionBuilder(currentActionId)
                    .setPage(page)
                    .send();
            ProfileFeedActivity.launchActivity(context, profileId);
        }
    }

    @Override
    public void openItem(MessageItem messageItem) {
        NestedUserActivity.lauchActivity(context, messageItem);
        // MultiFollowMessage items are reported as follow; every other item type is reported as
        // like.
        String actionId = messageItem instanceof MultiFollowMessage ? "follow" : "like";
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CLUSTER_MESSAGES)
                .setPage(Page.MessageTab)
                .setActionId(actionId)
                .send();

    }

    @Override
    public void openComment(MessageItem messageItem) {
        // Dispatches on the numeric type. 8 and 9 open a web reply page for the doc id; 1, 2 and 7
        // open comment detail; 80 opens detail for the thread's first item. Each cast assumes the
        // type code matches the class.
        if (messageItem.getType() == 8) {
            // Type 8 must be a FavoriteMessage and type 9 a CommentMessage; any other class makes
            // the cast throw ClassCastException.
            TopicWebActivity.launch(context, "https://atlas.example/quora/reply/" + ((FavoriteMessage) messageItem).docId);
        } else if (messageItem.getType() == 9) {
            TopicWebActivity.launch(context, "https://atlas.example/quora/reply/" + ((CommentMessage) messageItem).docId);
        } else if (messageItem.getType() == 1) {
            CommentMessage commentReplyMessage = (CommentMessage) messageItem;
            // The context is cast to Activity, so this branch and the other comment-detail
            // branches need an Activity context.
            CommentDetailActivity.launchActivity((Activity) context, commentReplyMessage.docId, commentReplyMessage.commentId, 0);
        } else if (messageItem.getType() == 2) {
            FavoriteMessage favoriteCommentReplyMessage = (FavoriteMessage) messageItem;
            CommentDetailActivity.launchActivity((Activity) context, favoriteCommentReplyMessage.docId, favoriteCommentReplyMessage.commentId, 0);
        } else if (messageItem.getType() == 7) {
            ReplyMessage replyReplyMessage = (ReplyMessage) messageItem;
            CommentDetailActivity.launchActivity((Activity) context, replyReplyMessage.docId, replyReplyMessage.commentId, 0);
        } else if (messageItem.getType() == 80) {
            ReplyThreadMessage threadMessage = ((ReplyThreadMessage) messageItem);
            // Opens the thread through its first item, so the thread needs at least one item.
            FavoriteMessage tmpMessage = threadMessage.items.get(0);
            CommentDetailActivity.launchActivity((Activity) context, tmpMessage.docId, tmpMessage.commentId, 0);
        }
        // Both reports run for every type, including types that launched nothing.
        new ActionReporter.ActionBuilder(ActionMethod.A_clickMessageItem).send();
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "clickMessageItem");
    }

    @Override
    public void enableNotifications() {
        // Only the shown-flag is stored, which turns shouldShowAllowNotification off; system
        // notification settings are not touched.
        AppPreferences.getInstance().setAlreadyShowAllNotificationInMessageCenter(true);
    }

    @Override
    public void openSystemSettings() {
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickPushPermissionDialog).setPage(Page.MessageTab).send();
        // Opens the general system settings screen, not an app-specific page.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    public void dismissNotice() {
        // Only reports that the permission prompt was viewed; nothing in the UI changes here.
        new ActionReporter.ActionBuilder(ActionMethod.A_ViewPushPermissionDialog).setPage(Page.MessageTab).send();
    }

    @Override
    public void handleNoticeAction(MessageItem messageItem) {
        // Only FollowMessage items are acted on. Other items, and action types outside 1 to 6,
        // fall through with no effect.
        if (messageItem instanceof FollowMessage) {
            FollowMessage msg = (FollowMessage) messageItem;
            switch (msg.actionType) {
                // Type 1 opens an http or https URL in the in-app web view; other schemes are
                // ignored.
                case 1:
                    String url = msg.actionValue;
                    if (!TextUtils.isEmpty(url)) {
                        String urlForCheck = url.toLowerCase();
                        if (urlForCheck.startsWith("http://") || urlForCheck.startsWith("https://")) {
                            String sid = GlobalDataCache.getInstance().getCookie();
                            String actionUrl = url;
                            // The session id is appended only when a cookie exists and the URL
                            // matches the configured rules. A JSESSIONID= prefix is stripped
                            // first, so a cookie of JSESSIONID=abc becomes sid=abc.
                            if (sid != null && ConfigManager.getInstance().getUrlRules().matches(url)) {
                                if (sid.startsWith("JSESSIONID=")) {
                                    sid = sid.substring("JSESSIONID=".length());
                                }

                                // If building the URI throws NullPointerException, the URL is
                                // opened without sid.
                                try {
                                    actionUrl = Uri.parse(actionUrl)
                                            .buildUpon()
                                            .appendQueryParameter("sid", sid).toString();
                                } catch (NullPointerException e) {
                                }

                            }
                            // A missing web-view activity is swallowed, and the click is still
                            // tracked afterwards.
                            try {
                                Intent intent = new Intent(context, HipuWebViewActivity.class);
                                intent.putExtra("url", actionUrl);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                            AnalyticsHelper.trackEvent(context, "clickNoticeWebView");
                        }
                    }
                    break;
                // Type 2 opens the document by its id in NewsActivity with source_type 0.
                case 2:
                    String docid = msg.actionValue;
                    if (!TextUtils.isEmpty(docid)) {
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("docid", docid);
                        intent.putExtra("source_type", 0);
                        context.startActivity(intent);
                        AnalyticsHelper.trackEvent(context, "clickNoticeOpenDoc");
                    }
                    break;
                // Type 3 builds a Channel whose name is the given id and launches the list with 4
                // as the last argument. This needs an Activity context.
                case 3:
                    String channelId = msg.actionValue;
                    if (!TextUtils.isEmpty(channelId)) {
                        Channel channel = new Channel();
                        channel.name = channelId;
                        ContentListActivity.launch((Activity) context, channel, 4);
                        AnalyticsHelper.trackEvent(context, "clickNoticeOpenChannel");
                    }
                    break;
                // Type 4 downloads an APK. The app name is the last path segment, so a path of
                // /files/app.apk gives app.apk, and the prefix passed on is the download string
                // followed by that name.
                case 4:
                    String downloadurl = msg.actionValue;
                    if (!TextUtils.isEmpty(downloadurl)) {
                        AdItem item = new AdItem();
                        item.downloadUrl = downloadurl;
                        String appName = null;
                        try {
                            Uri uri = Uri.parse(downloadurl);
                            String path = uri.getPath();
                            // If getPath returns null, the NullPointerException is caught. A null
                            // name, or an empty one from a path ending in a slash, becomes
                            // unknown.
                            appName = path.substring(path.lastIndexOf("/") + 1);
                        } catch (NullPointerException e) {
                        }
                        if (TextUtils.isEmpty(appName)) {
                            appName = "unknown";
                        }
                        String prefix = context.getResources().getString(R.string.download);
                        prefix = prefix + appName;
                        AdActionHelper.downloadApk(context, item, prefix, appName, false, -1);
                        AnalyticsHelper.trackEvent(context, "clickNoticeDownloadApk");
                    }
                    break;
                // Type 5 opens the profile page and ignores actionValue.
                case 5:
                    ProfilePageActivity.launch(context);
                    break;
                case 6:
                    // Type 6 opens the friend list only when an account with a non-empty utk
                    // exists; otherwise nothing happens.
                    Account2 account = GlobalDataCache.getInstance().getAccount();
                    if (account != null && !TextUtils.isEmpty(account.utk)) {
                        UserFriendActivity.launchActivity(context, account.utk, 1);
                    }
                    break;
            }
        }
    }

    @Override
    public void reload() {
        // Loads the next message page with a null request, which CommentsUseCase ignores. Each
        // call creates a new RefreshSubscriber.
        messageUseCase.execute(null, new RefreshSubscriber(this));
    }

}
