/*
 * Carries out the actions offered on profile feed and comment items: popup menus, delete, like,
 * report, and navigation to news, comment, topic and profile screens. Most actions resolve an
 * AppCompatActivity from the given Context, start a screen or an ApiTask, and send an
 * ActionReporter event tagged with the page type and with the userId and utk read from
 * CommonBusinessModule at construction. Delete and like results come back through the callback
 * classes, which reach the adapter via listenerRef. The owner flag set at construction decides
 * whether menus offer delete or report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Preconditions;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.navibar.ProfileFeedFriendActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommentActionHelper
{
	/**
	 * Held weakly so a pending request callback does not keep the adapter alive; the delete
	 * callbacks skip removal once it has been cleared.
	 */
	WeakReference<ProfileFeedAdapter>    listenerRef;
	private String                       userId;
	private String                       utk;
	/**
	 * Chooses the menu content: true offers delete, false offers report. The profile-open methods
	 * use their own local owner check instead of this field.
	 */
	private boolean                      isOwner        = false;
	/**
	 * Sent with most reports; openCommentFeedProfile and openFeedProfile act only when it equals
	 * 121.
	 */
	private int                          pageType;
	
	public CommentActionHelper(ProfileFeedAdapter adapter, int pageType, boolean isOwner)
	{
		this.listenerRef = new WeakReference(adapter);
		this.pageType = pageType;
		this.isOwner = isOwner;
		this.userId = CommonBusinessModule.getInstance().groupFromId;
		this.utk = CommonBusinessModule.getInstance().groupId;
	}
	
	/**
	 * Returns null for a null context, or when unwrapping reaches a context that is neither an
	 * AppCompatActivity nor a ContextWrapper.
	 */
	public static AppCompatActivity findActivity(Context context)
	{
		Object current = context;
		if (context == null)
		{
			current = null;
		}
		else
		{
			// unwrap context wrappers until an AppCompatActivity is reached
			while (!(current instanceof AppCompatActivity))
			{
				if (!(current instanceof ContextWrapper)) {
					return null;
				}
				current = ((ContextWrapper)current).getBaseContext();
			}
		}
		return (AppCompatActivity)current;
	}
	
	/**
	 * Shows a cancelable choice dialog with the given items and a cancel label; a click on item i
	 * calls listener.onChoice(i) through PopupItemClickListener.
	 */
	private static void showChoicePopup(AppCompatActivity activity, String[] items, PopupChoiceListener listener)
	{
		String txt = activity.getResources().getString(com.wellatro.ad.R.string.cancel);
		ChoiceDialog.create(activity, activity.getSupportFragmentManager()).setCancelText(txt).setItems(items).setCancelable(true)
		.setListener(new PopupItemClickListener(listener)).show();
	}
	
	/**
	 * Reports the action first, then sends a delete for a one-element id list.
	 * ProfileFeedDeleteCallback removes the item by feedId once the server confirms.
	 */
	void deleteFeed(FeedItem feed)
	{
		new ActionReporter.ActionBuilder(ActionMethod.DELETE_PROFILE_DETAIL).setPage(Page.PageProfileHost).send();
		ArrayList<String> list = new ArrayList(1);
		list.add(feed.feedId);
		new DeleteResponse(list, new ProfileFeedDeleteCallback(this, feed)).execute();
	}
	
	final void deleteComment(CommentItem comment)
	{
		new ActionReporter.ActionBuilder(ActionMethod.DELETE_PROFILE_DETAIL).setPage(Page.PageProfileHost).send();
		DeleteCommentRequest request = new DeleteCommentRequest(new CommentDeleteCallback(this, comment));
		// A comment with no replyInfo is deleted as a top-level comment, otherwise as a reply;
		// both cases pass the docId and the item's id.
		if (comment.replyInfo == null) request.setDeleteCommentParams(comment.docId, comment.id);
		else request.setDeleteReplyParams(comment.docId, comment.id);
		request.execute();
	}
	
	void openFeedback(Activity activity, String docId)
	{
		Intent intent = new Intent(activity, DocFeedbackActivity.class);
		intent.putExtra("docid", docId);
		activity.startActivity(intent);
		// The new screen slides in from the bottom while the current one holds.
		activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_from_bot, R.anim.hold);
	}
	
	/**
	 * Does nothing when no activity is found or it is finishing, so no dialog is shown on a
	 * closing screen. The popup has one item at index 0: delete for the owner, accuse for anyone
	 * else.
	 */
	public void showCommentMenu(Context context, CommentItem comment)
	{
		AppCompatActivity activity = findActivity(context);
		if (activity != null && !activity.isFinishing()) {
			if (isOwner) {
				showChoicePopup(activity, new String[]{context.getResources().getString(R.string.delete)}, new DeleteCommentChoice(this, comment));
			}
			else {
				showChoicePopup(activity, new String[]{context.getResources().getString(R.string.comment_popup_accuse)}, new ReportCommentChoice(this, comment, context));
			}
		}
	}
	
	/**
	 * Same rules as showCommentMenu; for non-owners the choice opens the feedback screen for the
	 * feed's docId.
	 */
	public void showFeedMenu(Context context, FeedItem feed)
	{
		AppCompatActivity activity = findActivity(context);
		if (activity != null && !activity.isFinishing()) {
			if (isOwner) {
				showChoicePopup(activity, new String[]{context.getResources().getString(R.string.delete)}, new DeleteFeedChoice(this, feed));
			}
			else {
				showChoicePopup(activity, new String[]{context.getResources().getString(R.string.comment_popup_accuse)}, new ReportFeedChoice(this, activity, feed));
			}
		}
	}
	
	/**
	 * Acts only on page type 121. It launches the profile for the comment author's userToken, then
	 * reports 910 when that token equals the cached account's utk, and 913 otherwise, including
	 * when no account is cached. A null comment throws from checkNotNull.
	 */
	public void openCommentFeedProfile(Context context, CommentItem comment)
	{
		if (pageType == 121)
		{
			Preconditions.checkNotNull(comment);
			ProfileFeedActivity.launchActivity(context, comment.userToken);

			Account2 account = GlobalDataCache.getInstance().getAccount();

			// This local isOwner hides the field; it compares against the cached account, not
			// against the flag given at construction.
			boolean isOwner = account != null && TextUtils.equals(comment.userToken, account.utk);

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(isOwner ? 910 : 913);

			builder.setPage(pageType).send();
		}
	}
	
	/**
	 * Feed counterpart of openCommentFeedProfile, keyed on feed.utk, with the same 910 or 913
	 * choice.
	 */
	public void openFeedProfile(Context context, FeedItem feed)
	{
		if (pageType == 121)
		{
			Preconditions.checkNotNull(feed);
			ProfileFeedActivity.launchActivity(context, feed.utk);

			Account2 account = GlobalDataCache.getInstance().getAccount();

			boolean isOwner = account != null && TextUtils.equals(feed.utk, account.utk);

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(isOwner ? 910 : 913);

			builder.setPage(pageType).send();
		}
	}
	
	/**
	 * Picks the target by the comment's shape. Non-answer items open comment detail: with
	 * replyInfo, commentInfo and docInfo all present, the thread plus the reply; with commentInfo
	 * or docInfo missing, the item's own docId and id; otherwise the thread from docInfo and
	 * commentInfo. "answer" and "answer_reply" items open a web page for commentInfo's id, or for
	 * commentId when commentInfo is null. The report is sent only when an activity was found.
	 */
	public void openCommentDetail(Context context, CommentItem comment)
	{
		Preconditions.checkNotNull(comment);
		AppCompatActivity activity = findActivity(context);
		if (activity != null)
		{
			if (!"answer".equals(comment.type2) && !"answer_reply".equals(comment.type2))
			{
				if (comment.replyInfo != null && comment.commentInfo != null && comment.docInfo != null)
				{
					// Example: docInfo id "d1", commentInfo id "c1" and item id "r2" launch with
					// "d1", "c1", "r2".
					CommentDetailActivity.launchActivity(activity, comment.docInfo.id, comment.commentInfo.id, comment.id, 2);
				}
				else if (comment.commentInfo == null || comment.docInfo == null)
				{
					CommentDetailActivity.launchActivity(activity, comment.docId, comment.id, 2);
				}
				else
				{
					CommentDetailActivity.launchActivity(activity, comment.docInfo.id, comment.commentInfo.id, 2);
				}
			}
			else if (comment.commentInfo != null)
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentInfo.id);
			}
			else
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentId);
			}

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.ENTER_PROFILE_DETAIL);

			builder.setGroupFromId(this.userId).setGroupFromId(this.utk).setDocId(comment.docId).setPage(this.pageType).send();
		}
	}
	
	/**
	 * Non-answer items open the thread only when commentInfo exists; without it nothing is
	 * launched, yet the report is still sent.
	 */
	public void openCommentReplyDetail(Context context, CommentItem comment)
	{
		Preconditions.checkNotNull(comment);
		AppCompatActivity activity = findActivity(context);
		if (activity != null)
		{
			if (!"answer".equals(comment.type2) && !"answer_reply".equals(comment.type2))
			{
				if (comment.commentInfo != null)
				{
					CommentDetailActivity.launchActivity(activity, comment.docId, comment.commentInfo.id, 2);
				}
			}
			else if (comment.commentInfo != null)
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentInfo.id);
			}
			else
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentId);
			}

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.ENTER_PROFILE_DETAIL);

			builder.setGroupFromId(this.userId).setGroupId(this.utk).setDocId(comment.docId).setPage(this.pageType).send();
		}
	}
	
	/**
	 * Passes objects rather than ids. With no commentInfo, the item stands as both thread and
	 * reply; otherwise the thread is commentInfo and the reply is replyInfo, which may be null.
	 * docInfo is passed as it is.
	 */
	public void openCommentThread(Context context, CommentItem comment)
	{
		Preconditions.checkNotNull(comment);
		AppCompatActivity activity = findActivity(context);
		if (activity != null)
		{
			if (!"answer".equals(comment.type2) && !"answer_reply".equals(comment.type2))
			{
				Comment threadComment;
				Comment reply;
				if (comment.commentInfo == null)
				{
					threadComment = comment;
					reply = comment;
				}
				else
				{
					threadComment = comment.commentInfo;
					reply = comment.replyInfo;
				}
				CommentDetailActivity.launchActivity(activity, threadComment, reply, comment.docInfo, 2);
			}
			else if (comment.commentInfo != null)
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentInfo.id);
			}
			else
			{
				TopicWebActivity.launch(activity, "https://atlas.newsapp.example/quora/reply/" + comment.commentId);
			}

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.REPLY_COMMENT);

			builder.setGroupFromId(this.userId).setGroupId(this.utk).setDocId(comment.docId).setPage(this.pageType).send();
		}
	}
	
	/**
	 * Likes at most once per docId and id, as recorded by ChannelUtil, so a repeat call returns
	 * the current count and sends nothing. Otherwise it marks the pair liked before the request,
	 * sends the request with no listener so its result is not observed, and increments the count
	 * locally. Example: likeCount 4 returns 5, and a second call also returns 5.
	 */
	public int likeComment(CommentItem comment)
	{
		if (ChannelUtil.isLiked(comment.docId, comment.id)) return comment.likeCount;

		ChannelUtil.setLiked(comment.docId, comment.id);

		LikeCommentRequest request = new LikeCommentRequest(null);

		// A top-level comment sends an empty parent id; a reply sends the id of its thread
		// comment.
		String parentId = "";

		if (comment.commentInfo != null)
		{
			parentId = comment.commentInfo.id;
		}

		request.setLikeParams(comment.id, parentId);

		request.execute();

		comment.likeCount++;

		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.THUMB_UP_COMMENT);

		builder.setDocId(comment.docId).setGroupFromId(this.userId).setGroupId(this.utk).setPage(this.pageType).send();

		return comment.likeCount;
	}
	
	public boolean isCommentLiked(CommentItem comment)
	{
		return ChannelUtil.isLiked(comment.docId, comment.id);
	}
	
	/**
	 * Unlike likeComment there is no liked check, so each call sends a request and adds one
	 * locally. ActivityDeleteCallback later raises the count if the server reports more.
	 */
	public int likeFeed(FeedItem feed)
	{
		new ThumbUpTask(feed.feedId, feed.channelId, feed.channelName, feed.ctype, new ActivityDeleteCallback(this, feed)).execute();
		feed.likeCount++;
		new ActionReporter.ActionBuilder(ActionMethod.THUMB_UP_DOC).setDocId(feed.docId).setGroupFromId(this.userId).setGroupId(this.utk).setPage(this.pageType).send();
		return feed.likeCount;
	}
	
	/**
	 * The click report is sent even when no activity is found. A null docId throws from
	 * checkNotNull before anything is sent.
	 */
	public void openNews(Context context, String docId)
	{
		startNewsActivity(context, docId, false, false);

		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC);

		builder.setGroupId(this.utk).setGroupFromId(this.userId).setPage(this.pageType).setDocId(docId).send();
	}
	
	/**
	 * Opens the news screen scrolled to comments with the write-comment window requested, then
	 * reports, again whether or not a screen started.
	 */
	public void openNewsWithComment(Context context, String docId)
	{
		this.startNewsActivity(context, docId, true, true);

		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.REPLY_DIRECT_COMMENT);

		builder.setGroupId(this.utk).setGroupFromId(this.userId).setPage(this.pageType).setDocId(docId).send();
	}
	
	/**
	 * Only a context that is itself an AppCompatActivity launches; wrappers are not unwrapped
	 * here. Example: topicId "t1" and docId "d9" give "t1?wellatro_docid=d9".
	 */
	public void openTopicWeb(Context context, String topicId, String docId) {
		if (context != null && context instanceof AppCompatActivity)
		{
			TopicWebActivity.launch(context, topicId + "?wellatro_docid=" + docId);
		}
	}
	
	/**
	 * flag2 adds an extra_info bundle with pop_write_comment_window set to 1. flag1 adds
	 * scroll_to_comment only when true, so the extra is absent rather than false otherwise.
	 * Nothing starts when the context has no activity.
	 */
	private void startNewsActivity(Context context, String docId, boolean flag1, boolean flag2)
	{
		Preconditions.checkNotNull(docId);
		AppCompatActivity activity = findActivity(context);
		if (activity != null)
		{
			Intent intent = new Intent(activity, NewsActivity.class);
			if (flag2)
			{
				Bundle bundle = new Bundle();
				bundle.putInt("pop_write_comment_window", 1);
				intent.putExtra("extra_info", bundle);
			}

			intent.putExtra("docid", docId);

			if (flag1) intent.putExtra("scroll_to_comment", flag1);

			activity.startActivity(intent);
		}
	}
	
	/**
	 * The intro is written into the cached account before the activity check, so it changes even
	 * when no screen starts; the cached account must not be null.
	 */
	public void openProfilePage(ImageView view, UserInfo userInfo)
	{
		Context context = view.getContext();
		GlobalDataCache.getInstance().getAccount().introduction = userInfo.intro;
		AppCompatActivity activity = findActivity(context);
		if (activity != null)
		{
			Intent intent = new Intent(activity, ProfilePageActivity.class);
			intent.putExtra("hideExtraOption", true);
			activity.startActivity(intent);

			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.EDIT_PROFILE);

			builder.setPage(this.pageType).send();
		}
	}
	
	/**
	 * Follows the user through the screen's presenter, but only when the context is itself a
	 * ProfileFeedFriendActivity (wrappers are not unwrapped) and the presenter is non-null.
	 */
	public void openProfileFeedLike(Context context, String userId, String utk)
	{
		if (context != null && context instanceof ProfileFeedFriendActivity)
		{
			ProfileFeedPresenter presenter = ((ProfileFeedFriendActivity)context).getProfileFeedPresenter();
			if (presenter != null) presenter.followUser(userId, utk);
		}
	}
	
	/**
	 * Unfollow counterpart of openProfileFeedLike, with the same context and presenter checks.
	 */
	public void openProfileFeedUnlike(Context context, String userId, String utk)
	{
		if (context != null && context instanceof ProfileFeedFriendActivity)
		{
			ProfileFeedPresenter presenter = ((ProfileFeedFriendActivity)context).getProfileFeedPresenter();
			if (presenter != null) presenter.doUnfollow(userId, utk);
		}
	}
	
	/**
	 * True only for a ProfileFeedFriendActivity context while ProfileFeedPresenter reports a login
	 * in progress.
	 */
	public boolean isProfileFeedFriend(Context context)
	{
		return context != null && context instanceof ProfileFeedFriendActivity && ProfileFeedPresenter.isLoginInProgress();
	}
	
	/**
	 * Receives the zero-based index of the clicked popup item; the menus built here have one item,
	 * so only index 0 is acted on.
	 */
	static interface PopupChoiceListener
	{
		void onChoice(int index);
	}
}
