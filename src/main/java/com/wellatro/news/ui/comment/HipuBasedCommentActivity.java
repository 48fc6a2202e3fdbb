/*
 * Base activity shared by the comment screens; it holds the current card, document id, reply
 * target, per-key comment drafts and a popup-shown flag. onWriteComment picks a reply target and
 * draft key, then launchAddCommentUi opens a CommentDialog filled with the saved draft. A returned
 * comment comes back through onActivityResult, where it is added to the list or hung under a reply
 * thread and announced on the EventBus. The share and more menus dim the window with a mask view
 * and raise the popup flag, which notifies any registered listener. A subclass must supply a
 * CommentListView through setCommentListView before a comment result can arrive.
 */
package com.wellatro.news.ui.comment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdItem;
import unnamed.Account2;
import unnamed.ActionReporter;
import unnamed.ArticleItem;
import unnamed.AudioDoc;
import unnamed.BaseShareMessage;
import unnamed.BgMaskController;
import unnamed.CommentCountEvent;
import unnamed.CommentDialog;
import unnamed.CommentReplyEvent;
import unnamed.CommentResultCallback;
import unnamed.Comment;
import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.FontSizePopup;
import unnamed.GlobalDataCache;
import unnamed.ImageShareContent;
import unnamed.ChannelManager;
import unnamed.LikeClickListener;
import unnamed.NewsItem2;
import unnamed.PayFeePlaceholder;
import unnamed.PopupBgMaskDismissListener;
import unnamed.PopupShowDismissListener;
import unnamed.RemoveViewAnimatorListener;
import unnamed.ReplyClickListener;
import unnamed.SecondPopupBgMaskDismissListener;
import unnamed.ShareItemWrapperFactory;
import unnamed.SharePopup;
import unnamed.SharePopupWindow;
import unnamed.ThirdPopupBgMaskDismissListener;
import unnamed.ToastUtil;

public abstract class HipuBasedCommentActivity extends HipuBaseAppCompatActivity implements BgMaskController {
    public static final int REQUEST_SHARE = 109;
    public static final int REQUEST_CODE_COMMENT = 111;
    public static final int REQUEST_CODE_LOGIN = 113;
    public static final int REQUEST_CODE_COMMENT_ACTIVITY = 1010;
    private static final String TAG = HipuBasedCommentActivity.class.getSimpleName();
    public int mTitle_sn;
    public String mDocId;
    public AdItem mShardAd;
    public int mCommentCountForTopic = -1;
    public String moreSource = null;
    public String mActionSrc;
    public CommentCallback commentCallback;
    public boolean commentPending = false;
    protected View.OnClickListener shareClickListener = new ReplyClickListener(this);
    protected boolean shareWithSid = false;
    protected View.OnClickListener thumbUpListener = new LikeClickListener(this);
    protected PopupWindowShowListener popupWindowShowListener = null;
    protected boolean popupWindowShow = false;
    public int shareChannel = 0;
    /**
     * Drafts keyed by comment id or document id. saveComment and onWriteComment create the map
     * lazily, and launchAddCommentUi reads it without a check, so one of them must run first.
     */
    protected Map<String, String> savedComments;
    public NewsItem2 mCard;
    private CommentListView commentListView;
    public SharePopup shareHelper;
    public View maskView;
    public Comment replyComment;
    public Comment sourceComment;
    public String pendingCommentText;
    public FontSizePopup moreMenu;
    private View bgMaskView;

    public static View getBgMaskView(HipuBasedCommentActivity activity) {
        return activity.bgMaskView;
    }

    /**
     * Stores the view as the mask and returns that same view to the caller.
     */
    public static View setBgMaskView(HipuBasedCommentActivity activity, View view) {
        activity.bgMaskView = view;
        return view;
    }

    public static CommentListView getCommentListView(HipuBasedCommentActivity activity) {
        return activity.commentListView;
    }

    /**
     * actionSrc is later handed to every SharePopup and CommentDialog this class opens.
     */
    public HipuBasedCommentActivity(String actionSrc) {
        super();
        mActionSrc = actionSrc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** A page may ask for it, but the link shared goes to third parties, so it carries no session id. */
    public void setShareWithSid() {
        shareWithSid = true;
    }

    @Override
    public void showBgMask() {
        // Any existing mask is faded out first, which also clears the popup flag; callers raise
        // the flag again afterwards.
        removeBgMask();
        bgMaskView = new View(this);
        ((ViewGroup) getWindow().getDecorView()).addView(bgMaskView);
        // Fades the mask in over 500 ms, from transparent white to the share_background colour.
        ObjectAnimator colorAnim = ObjectAnimator.ofObject(bgMaskView, "backgroundColor", new ArgbEvaluator(),
                0x00FFFFFF, this.getResources().getColor(R.color.share_background));
        colorAnim.setDuration(500);
        colorAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnim.start();
        bgMaskView.setBackgroundColor(this.getResources().getColor(R.color.share_background));
    }

    @Override
    public void removeBgMask() {
        // Fades the mask out over 190 ms, but only when there is one; the popup flag is cleared
        // either way.
        if (bgMaskView != null) {
            ObjectAnimator colorAnim = ObjectAnimator.ofObject(bgMaskView, "backgroundColor", new ArgbEvaluator(),
                    this.getResources().getColor(R.color.share_background),
                    0x00FFFFFF);
            colorAnim.setDuration(190);
            colorAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            colorAnim.addListener(new RemoveViewAnimatorListener(this));
            colorAnim.start();
        }

        setPopupWindowShow(false);
    }

    public void onShareClicked(View v, Object obj) {
        // Nothing happens once the activity is finishing or when no object is given.
        if (!isFinishing()) {
            if (obj == null)
                return;

            // A channel is looked up from the cache only for a NewsItem2; every other object is
            // wrapped with a null channel.
            BaseShareMessage item = ShareItemWrapperFactory.wrap(obj, obj instanceof NewsItem2 ? ChannelManager.getInstance().getChannelFromCache(((NewsItem2) obj).channelId) : null);

            if (obj instanceof NewsItem2) {
                NewsItem2 newsItem2 = (NewsItem2) obj;
                // A restricted item can still be shared unless shareState is -1; in that case a
                // toast is shown and the method returns before any mask or popup.
                if (newsItem2.isShareRestricted()) {
                    if (newsItem2.shareState != -1) {
                        shareHelper = new SharePopup(this, item, 116, new PopupBgMaskDismissListener(this),
                                v == null ? null : (SharePopup.ShareLikeListener) v.getTag(),
                                true, newsItem2.isLiked, shareChannel, mActionSrc, null);
                    } else {
                        ToastUtil.show(getString(R.string.share_fail), true);
                        return;
                    }
                } else {
                    shareHelper = new SharePopup(this, item, 116, new PopupBgMaskDismissListener(this),
                            v == null ? null : (SharePopup.ShareLikeListener) v.getTag(),
                            true, newsItem2.isLiked, shareChannel, mActionSrc, null);
                }
            } else {
                // Among objects that are not NewsItem2, only ImageShareContent gets a popup, with
                // source "select_text" and liked set to false.
                if (item != null && item instanceof ImageShareContent) {
                    shareHelper = new SharePopupWindow(this, item, 116, new SecondPopupBgMaskDismissListener(this), null,
                            true, false, shareChannel, "select_text", null);
                }
            }
            showBgMask();

            // For shareChannel 11, 16, 17 or 30 the wrapped item is marked pending before the
            // popup shows.
            if (shareChannel == 11 || shareChannel == 17
                    || shareChannel == 16 || shareChannel == 30) {
                item.setPending(true);
            }

            shareHelper.show();

            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageNewsActivity).setActionId("share").send();
            // The flag is set after showBgMask, which cleared it, so the listener ends up seeing
            // true.
            setPopupWindowShow(true);
        }
    }

    public void onRefresh(View v) {
    }

    public void onMoreClicked(View v) {
        // Only NewsActivity can report a push launch; every other subclass passes false.
        boolean isFromPush = false;
        if (this instanceof NewsActivity) {
            NewsActivity newsActivity = ((NewsActivity) this);
            isFromPush = newsActivity.isFromPush();
        }

        showBgMask();
        moreMenu = new FontSizePopup(this, mCard, moreSource, isFromPush, new ThirdPopupBgMaskDismissListener(this));
        moreMenu.show();
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageNewsActivity).setActionId("more").send();
        setPopupWindowShow(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PayFeePlaceholder event is posted only after a successful login while the card is an
        // AudioDoc.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                if (mCard != null && mCard instanceof AudioDoc)
                    EventBus.getDefault().post(new PayFeePlaceholder());
            }
        } else if (requestCode == REQUEST_CODE_COMMENT) {
            // The mask goes away whatever the result code; with no data nothing else changes.
            removeBgMask();
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("comment");
                if (comment != null) {
                    comment.mine = true;
                    // A null replyComment means a top-level comment; otherwise the new comment
                    // becomes a reply.
                    if (replyComment == null) {
                        commentListView.onCommentAdded(comment);
                    } else {
                        comment.parent = replyComment;
                        replyComment.replyCount++;
                        // Replies are kept flat under one thread root. Replying to A, whose root
                        // is null, makes A the root; replying to B, whose root is A, also files
                        // the new comment under A.
                        if (replyComment.root == null) {
                            comment.root = replyComment;
                        } else {
                            comment.root = replyComment.root;
                        }

                        if (comment.root.replies == null) {
                            comment.root.replies = new ArrayList<>();
                        }
                        ArrayList<Comment> comments = comment.root.replies;
                        comments.add(comment);

                        // Once the root has more than 3 replies, the detail screen opens on it.
                        // For example, a root with 3 replies gets a fourth here and opens with 3,
                        // 1 or 4 depending on the subclass; other subclasses open nothing.
                        if (comments != null && comments.size() > 3) {
                            if (this instanceof CommentDetailActivity) {
                                CommentDetailActivity.launchActivity(this, comment.root, mCard, 3);
                            } else if (this instanceof NewsActivity) {
                                CommentDetailActivity.launchActivity(this, comment.root, mCard, 1);
                            } else if (this instanceof CommentActivity) {
                                CommentDetailActivity.launchActivity(this, comment.root, mCard, 4);
                            }
                        }
                        // The event carries the replied comment's id and its reply count, already
                        // incremented above.
                        EventBus.getDefault().post(new CommentReplyEvent(replyComment.id, replyComment.replyCount, comment));
                    }
                    // The list reloads for top-level comments and replies alike.
                    commentListView.onCommentsReloaded();
                }
                // The reply target is reset whenever data comes back, so the next write is
                // top-level unless a source is given again.
                replyComment = null;
                // Posts the card's commentCount as it stands; this method does not change that
                // count.
                if (mCard != null)
                    EventBus.getDefault().post(new CommentCountEvent(mDocId, mCard.commentCount));
            }
        } else if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                if (moreMenu != null)
                    moreMenu.onCancel();
            }

        }
    }

    public void saveComment(String docId, String text) {
        if (savedComments == null) {
            savedComments = new HashMap<>();
        }
        // An empty key is ignored; empty text deletes the draft, so the dialog next opens blank.
        if (!TextUtils.isEmpty(docId)) {
            if (!TextUtils.isEmpty(text)) {
                savedComments.put(docId, text);
            } else if (savedComments.containsKey(docId)) {
                savedComments.remove(docId);
            }
        }
    }

    public void onWriteComment(View view, Comment source, String dtext, String toolbarSource) {
        GlobalDataCache.getInstance().getAccount();
        replyComment = source;
        pendingCommentText = dtext;

        String docId = "";

        if (savedComments == null)
            savedComments = new HashMap<>();

        // The draft key is the source's commentId, then its id. Without a source, mDocId is used
        // only when the call comes from "inputbox", otherwise the key is "". For example, a source
        // with an empty commentId and id "c9" gives "c9".
        if (source != null) {
            if (!TextUtils.isEmpty(source.commentId))
                docId = source.commentId;
            else if (!TextUtils.isEmpty(source.id))
                docId = source.id;
        } else {
            if ("inputbox".equals(toolbarSource)) {
                docId = mDocId;
            }
        }
        launchAddCommentUi(docId, toolbarSource);
    }

    public void onWriteComment(View view) {
        // Checked in order: disabled comments, then the related-audio check, and only then the
        // action report (912) and an input with no reply target.
        if ((mCard instanceof ArticleItem) && ((ArticleItem) mCard).commentDisabled) {
            ToastUtil.show(R.string.comment_is_not_allow, false);
        } else if (needsNightModeBar()) {
            ToastUtil.show(R.string.paid_fm_comment_hint, false);
        } else {
            EventReporter.reportItemActionDetail(912, getPageEnumId(), mCard,
                    "inputbox", null, 0, null, 0, CommonBusinessModule.getInstance().currentGroupId,
                    CommonBusinessModule.getInstance().currentGroupFromId);
            onWriteComment(view, null, "", "inputbox");
        }
    }

    public void launchAddCommentUi(String docId, String from) {
        boolean isTopicComment = false;
        // A topic reply inside CommentDetailActivity needs mDocId; every other case needs mCard.
        // If either is missing, the method returns without showing anything.
        if (this instanceof CommentDetailActivity && ((CommentDetailActivity) this).mbIsTopicReply) {
            if (TextUtils.isEmpty(mDocId))
                return;
            isTopicComment = true;
        } else {
            if (mCard == null)
                return;
        }

        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (mCard != null) {
            HipuApplication.getInstance().tmpDocCard = mCard;
        }
        // Reuses the draft for this key, if there is one, so text typed earlier reappears.
        String comment = savedComments.containsKey(docId) ? savedComments.get(docId) : "";
        // Expects a non-null account; type 0 is passed to the dialog as isWeMedia.
        boolean isWeMedia = account.accountType == 0;
        // The dialog targets mDocId for topic replies and the card's docId otherwise.
        CommentDialog dialog = new CommentDialog(this, isTopicComment ? mDocId : mCard.docId,
                comment, pendingCommentText, replyComment, mActionSrc, docId, from, isWeMedia, isTopicComment);
        dialog.setOnDismissListener(new PopupShowDismissListener(this));
        // The dismiss listener is set before show2; the result callback is attached only after the
        // dialog is shown.
        dialog.show2();
        setPopupWindowShow(true);
        dialog.setResultCallback(new CommentResultCallback(this, from));
    }

    public void handleIntent(Intent intent) {
    }

    public boolean isPopupWindowShow() {
        return popupWindowShow;
    }

    public void setPopupWindowShow(boolean popupWindowShow) {
        // The listener hears every call, even when the value does not change.
        this.popupWindowShow = popupWindowShow;
        if (popupWindowShowListener != null)
            popupWindowShowListener.onPopupWindowShowChanged(popupWindowShow);
    }

    public void setOnPopupWindowShowListener(PopupWindowShowListener listener) {
        popupWindowShowListener = listener;
    }

    public View.OnClickListener getThumbUpClickListener() {
        return thumbUpListener;
    }

    public void setCommentListView(CommentListView commentListView) {
        this.commentListView = commentListView;
    }

    /**
     * True only when mCard is an AudioDoc and the first related audio whose extra equals mDocId is
     * neither enabled nor playing; with no match it is false. relatedAudios must not be null for
     * an AudioDoc.
     */
    private boolean needsNightModeBar() {
        boolean result = false;
        if (mCard instanceof AudioDoc) {
            for (AudioDoc.RelatedAudio ra : ((AudioDoc) mCard).relatedAudios) {
                if (TextUtils.equals(ra.extra, mDocId)) {
                    result = !ra.enabled && !ra.playing;
                    break;
                }
            }
        }
        return result;
    }

    public interface PopupWindowShowListener {
        void onPopupWindowShowChanged(boolean show);
    }

    public interface CommentCallback {
        void onCommentSelected(Comment c);
    }

    /**
     * onActivityResult calls onCommentAdded for new top-level comments and onCommentsReloaded
     * after any returned comment.
     */
    public interface CommentListView {
        void onCommentsReloaded();

        void onCommentAdded(Comment comment);

        /** Brings the first comments into view. */
        void scrollToTop();
    }
}
