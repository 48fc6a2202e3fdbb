/*
 * Binds one comment row: the author line, time, text, like state, up to three inline replies and a
 * followed tag. The constructor wires the shared listeners and tags the clickable views with this
 * holder, so those listeners can find the holder from the view. bindItem must run before any of
 * the event handlers, because those handlers read the comment field. It also subscribes the holder
 * to the default EventBus so that like, reply-count and follow events for the same comment or user
 * update the row in place on the main thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentHolder extends HighlightableHolder {

  public static final String TAG = CommentHolder.class.getSimpleName();

  public YdRoundedImageView avatarView;
  public YdNetworkImageView verifiedIconView;
  public TextView nameView, commentView, timeView, likeCountView;
  public View commentIcon;
  public View replyHeader, replyHeaderAlt;
  public View replyStub;
  public TextView[] replyViews;
  public TextView moreButton;
  private ImageView likeIcon;
  private LottieAnimationView likeAnim;
  private LikeAnimationController likeAnimator;
  private View followedTag;
  /**
   * Set by bindItem to whether the reply block is shown, and false when the comment has no
   * replies.
   */
  public boolean hasReplies = false;
  /**
   * When false, bindItem stops before the reply block and the followed tag.
   */
  public boolean showReplies = true;
  public int sourceType = 113;
  private int displayedReplyCount = 0;
  public Comment comment;
  private boolean nightMode = false;
  private NewsItem2 contextInfo;
  public View.OnClickListener replyClickListener;
  public View.OnTouchListener touchListener;
  public View.OnLongClickListener longClickListener;

  /**
   * The listeners are kept in fields so reply views inflated later from the stub get the same
   * handlers as the comment text.
   */
  public CommentHolder(View itemView, NewsItem2 contextInfo,
                       View.OnTouchListener touchListener, View.OnClickListener replyClickListener,
                       View.OnClickListener likeClickListener, View.OnClickListener commentClickListener,
                       View.OnLongClickListener longClickListener) {
    super(itemView);
    this.itemView.setTag(R.id.expose_tag, "comment");
    avatarView = (YdRoundedImageView) itemView.findViewById(com.wellatro.news.R.id.imgIcon);
    avatarView.setTag("avatar");
    avatarView.setDisposeImageOnDetach(false);
    avatarView.setOval(true);
    // The avatar and name use separate listeners with the same profile-opening logic, and both
    // read this holder's current comment.
    avatarView.setOnClickListener(new AvatarClickListener(this));
    verifiedIconView = (YdNetworkImageView) itemView.findViewById(com.wellatro.news.R.id.imgIconV);
    timeView = (TextView) itemView.findViewById(R.id.time);
    likeIcon = (ImageView) itemView.findViewById(com.wellatro.news.R.id.like);
    likeAnim = (LottieAnimationView) itemView.findViewById(com.wellatro.news.R.id.like2);
    likeCountView = (TextView) itemView.findViewById(com.wellatro.news.R.id.likeCount);
    nameView = (TextView) itemView.findViewById(com.wellatro.news.R.id.name);
    nameView.setOnClickListener(new NameClickListener(this));
    commentIcon = itemView.findViewById(com.wellatro.news.R.id.comment_icon);
    commentView = (TextView) itemView.findViewById(com.wellatro.news.R.id.comment);
    // The holder itself is the tag, so the shared reply, touch and long-click listeners can find
    // the bound comment from the view.
    commentView.setTag(this);
    replyHeader = itemView.findViewById(com.wellatro.news.R.id.replyheader);
    replyHeaderAlt = itemView.findViewById(com.wellatro.news.R.id.replyheader1);
    this.contextInfo = contextInfo;
    this.replyClickListener = replyClickListener;
    this.touchListener = touchListener;
    this.longClickListener = longClickListener;

    commentView.setOnClickListener(replyClickListener);
    commentView.setOnTouchListener(touchListener);
    commentView.setOnLongClickListener(longClickListener);
    commentIcon.setOnClickListener(commentClickListener);
    // The like icon and the animation view are driven together through LikeAnimationController,
    // which also carries the like click listener.
    likeAnimator = new LikeAnimationController(likeIcon, likeAnim, "anims/like_anim_135_bright.json");
    likeAnimator.setOnClickListener(likeClickListener);
    followedTag = itemView.findViewById(com.wellatro.news.R.id.is_followed_tag);
  }

  /**
   * Also stores contextInfo, whose commentId marks the comment to draw as already liked.
   */
  public void bindItem(Comment comment, NewsItem2 contextInfo) {
    this.contextInfo = contextInfo;
    this.comment = comment;
    // The isRegistered check matters because recycled holders are bound many times, and EventBus
    // rejects a second register call for the same subscriber. Registration happens before the null
    // check, so even a null comment leaves the holder subscribed.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    if (comment == null) {
      return;
    }
    // A media name takes precedence over the nickname. The name is cut with limitLength to 20, and
    // a missing name shows a single space.
    String nickname = TextUtils.isEmpty(comment.mediaName) ? comment.nickname : comment.mediaName;
    if (!TextUtils.isEmpty(nickname)) {
      nickname = StringUtil.limitLength(nickname, 20, true);
      nameView.setText(nickname);
    } else {
      nameView.setText(" ");
    }
    timeView.setText(DateUtil.formatTime(comment.createdAt, timeView.getContext(), GlobalDataCache.getInstance().lastRefreshTime));
    commentView.setText(comment.content);

    // Verified commenters get the V badge, using the night variant when nightMode is set. Everyone
    // else goes through applyAuthorIcon.
    if (comment.verified) {
      if (nightMode) {
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wellatro.news.R.drawable.comment_v_icon_nt, 0);
      } else {
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wellatro.news.R.drawable.comment_v_icon, 0);
      }
    } else {
      applyAuthorIcon(nameView, comment);
    }

    // Zero or any count below 1 shows no number at all. For example, 0 shows "" while 1200 is
    // passed to NumberFormatter.format.
    if (comment.likeCount < 1) {
      likeCountView.setText("");
    } else {
      likeCountView.setText(NumberFormatter.format(comment.likeCount));
    }

    avatarView.setImageUrl(comment.profileIcon, 4, true);
    verifiedIconView.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(comment.plusV));

    // The tags are refreshed on every bind so that clicks on a recycled row resolve to this
    // comment. Stopping the animation keeps an earlier row's like animation from playing on the
    // new one.
    likeAnimator.setTag(this);
    likeAnimator.stopAnimation();
    commentIcon.setTag(this);

    // Only the comment whose id equals contextInfo.commentId is shown liked and locked. When
    // contextInfo is null, the like state keeps whatever the last bind set.
    if (contextInfo != null) {
      if (TextUtils.equals(contextInfo.commentId, comment.id)) {
        likeAnimator.setEnabled(false);
        likeAnimator.setHighlighted(true, false);
        likeCountView.setSelected(true);
      } else {
        likeAnimator.setEnabled(true);
        likeAnimator.setHighlighted(false, false);
        likeCountView.setSelected(false);
      }
    }

    if (!showReplies) {
      return;
    }

    // With no replies, the stub is hidden only if it was inflated earlier, and null or empty lists
    // are treated alike.
    if (comment.replies == null || comment.replies.size() <= 0) {
      if (replyStub != null) {
        replyStub.setVisibility(View.GONE);
      }
      hasReplies = false;
    } else {
      // Don't inflate the stub until we have to.
      if (replyStub == null) {
        ViewStub stub = (ViewStub) itemView.findViewById(com.wellatro.news.R.id.stub);
        replyStub = stub.inflate();
        // The layout has exactly three reply slots, which is why the display loop caps at 3.
        replyViews = new TextView[3];
        replyViews[0] = (TextView) replyStub.findViewById(com.wellatro.news.R.id.tvReply1);
        replyViews[1] = (TextView) replyStub.findViewById(com.wellatro.news.R.id.tvReply2);
        replyViews[2] = (TextView) replyStub.findViewById(com.wellatro.news.R.id.tvReply3);

        // Each reply line gets the same three listeners as the main comment text and the same
        // holder tag.
        for (TextView tv : replyViews) {
          tv.setOnClickListener(replyClickListener);
          tv.setOnTouchListener(touchListener);
          tv.setOnLongClickListener(longClickListener);
          tv.setTag(this);
        }

        // The more button gets click and touch handling but no long-click listener.
        moreButton = (TextView) replyStub.findViewById(com.wellatro.news.R.id.btnMore);
        moreButton.setOnClickListener(replyClickListener);
        moreButton.setOnTouchListener(touchListener);
        moreButton.setTag(this);
      }

      replyStub.setVisibility(View.VISIBLE);

      int i = 0;
      // The loop fills up to three slots. For example, with 2 replies it shows slots 0 and 1 and
      // leaves i at 2, so the next loop hides slot 2.
      for (; i < comment.replies.size() && i < 3; ++i) {
        TextView tv = replyViews[i];
        tv.setVisibility(View.VISIBLE);
        Comment replyComment = comment.replies.get(i);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        CharSequence text = NumberFormatter.formatReplyText(replyComment, comment);
        tv.setText(text);
        // The reply is stored under a keyed tag, so the plain tag still points at the holder and
        // listeners can tell which reply was tapped.
        tv.setTag(com.wellatro.news.R.id.comment, replyComment);
        displayedReplyCount++;
      }
      for (int j = i; j < 3; ++j) {
        replyViews[j].setVisibility(View.GONE);
      }

      // More than three replies shows the more button. Its label uses comment.replyCount, not the
      // list size, so 5 loaded replies with a replyCount of 12 reads from 12. This case also sets
      // comment.expanded on the model.
      if (comment.replies.size() > 3) {
        comment.expanded = true;
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(String.format(itemView.getResources().getString(com.wellatro.news.R.string.news_reply_count), comment.replyCount));
      } else {
        moreButton.setVisibility(View.GONE);
        for (int j = i; j <= 2; j++) {
          replyViews[j].setVisibility(View.GONE);
        }
      }
      hasReplies = true;
    }

    // Only reached when showReplies is true.
    followedTag.setVisibility(comment.followed ? View.VISIBLE : View.GONE);
  }

  /**
   * A name-line icon is chosen in this order: author badge, then media badge, then none. Clearing
   * the drawables in the last case removes a badge left by a previous binding.
   */
  private void applyAuthorIcon(TextView nameText, Comment comment) {
    nameText.setGravity(Gravity.CENTER_VERTICAL);
    if (comment.isAuthor) {
      nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wellatro.news.R.drawable.author2, 0);
    } else if (!TextUtils.isEmpty(comment.mediaName)) {
      nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wellatro.news.R.drawable.explore_wemedia, 0);
    } else {
      nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  /**
   * Priority 100 with MAIN delivery lets this handler touch state on the UI thread.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CommentReplyEvent replyEvent) {
    if (replyEvent == null) {
      return;
    }

    if (TextUtils.equals(comment.id, replyEvent.getCommentId())) {
      // only update the reply count, don't update the content.
      comment.replyCount = replyEvent.getReplyCount();
    }
  }

  /**
   * Matches on comment id. isAction shows the liked, locked state with the second highlight
   * argument true, while the other case unlocks and clears it. Either way the count shown comes
   * from the event, not the model.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CommentLikeEvent likeEvent) {
    if (likeEvent == null) {
      return;
    }

    if (TextUtils.equals(comment.id, likeEvent.commentId)) {
      if (likeEvent.isAction) {
        likeAnimator.setEnabled(false);
        likeAnimator.setHighlighted(true, true);
        likeCountView.setSelected(true);
      } else {
        likeAnimator.setEnabled(true);
        likeAnimator.setHighlighted(false, false);
        likeCountView.setSelected(false);
      }
      likeCountView.setVisibility(View.VISIBLE);
      likeCountView.setText(NumberFormatter.format(likeEvent.likeCount));
    }
  }

  /**
   * Shows the liked state using comment.likeCount as it stands, so the caller must already have
   * updated the count.
   */
  public void showLiked() {
    likeCountView.setSelected(true);
    likeCountView.setVisibility(View.VISIBLE);
    likeCountView.setText(NumberFormatter.format(comment.likeCount));
    likeAnimator.setEnabled(false);
    likeAnimator.setHighlighted(true, true);
    likeCountView.setSelected(true);
  }

  /**
   * The event's title is compared with the commenter's userToken, and checked decides whether the
   * followed tag shows.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TitledFlagEvent mediaFollowedEvent) {
    if (mediaFollowedEvent == null) {
      return;
    }

    if (TextUtils.equals(mediaFollowedEvent.title, comment.userToken)) {
      followedTag.setVisibility(mediaFollowedEvent.checked ? View.VISIBLE : View.GONE);
    }
  }
}
