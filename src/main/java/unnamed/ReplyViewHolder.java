/*
 * Binds one reply Comment, taken from the presenter built from the item view, into the row's name,
 * time, avatar, badge, reply-to and like widgets. The constructor looks up the views once and
 * attaches the click and long-click listeners, and each listener calls back into that same
 * presenter. bind must run after the presenter holds a comment, because with none it returns
 * without touching any view. The like state spans a static icon and a Lottie animation, which are
 * driven together through one LikeAnimationController.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

/**
 * Row for a reply. It follows CommentDetailViewHolder and adds the reply-to target and a small badge
 * image.
 */
public class ReplyViewHolder extends HighlightableHolder {
    CommentDetailActionHelper presenter;
    public YdRoundedImageView profileIcon;
    private ImageView verifiedIcon;
    public TextView timeText;
    public ImageView likeIcon;
    public LottieAnimationView likeAnimation;
    public TextView likeCount;
    public TextView nameText;
    public TextView replyText;
    public TextView replyToText;
    public TextView commentText;
    LikeAnimationController likeAnimator;
    /**
     * When true, bind picks the night variant of the verified badge.
     */
    private boolean nightMode = false;

    public ReplyViewHolder(View itemView) {
        super(itemView);

        presenter = CommentDetailActionHelper.create(itemView);

        profileIcon = (YdRoundedImageView) itemView.findViewById(R.id.imgIcon);
        profileIcon.setDisposeImageOnDetach(false);
        profileIcon.setOval(true);
        verifiedIcon = (ImageView) itemView.findViewById(R.id.img_v_icon);
        // This id comes from the com.wellatro.ad R class, not the app's own.
        timeText = (TextView) itemView.findViewById(com.wellatro.ad.R.id.time);
        likeIcon = (ImageView) itemView.findViewById(R.id.like);
        likeAnimation = (LottieAnimationView) itemView.findViewById(R.id.like2);
        likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        nameText = (TextView) itemView.findViewById(R.id.name);
        replyText = (TextView) itemView.findViewById(R.id.reply_txt);
        replyToText = (TextView) itemView.findViewById(R.id.reply_to);
        commentText = (TextView) itemView.findViewById(R.id.comment);

        nameText.setOnClickListener(new ReplyNameClickListener(this));
        profileIcon.setOnClickListener(new ReplyIconClickListener(this));
        replyToText.setOnClickListener(new ReplyToClickListener(this));
        commentText.setOnClickListener(new ReplyTextClickListener(this));
        commentText.setOnLongClickListener(new ReplyTextLongClickListener(this));
        // The controller wraps both the static icon and the Lottie view and loads the animation
        // from the given asset path. The like click listener is set on the controller, not on
        // either view.
        likeAnimator = new LikeAnimationController(likeIcon, likeAnimation, "anims/like_anim_135_bright.json");
        likeAnimator.setOnClickListener(new ReplyLikeClickListener(this));
    }

    public void bind() {
        Comment reply = presenter.getComment();
        if (reply == null) {
            return;
        }

        if (reply != null) {
            String mediaName;
            // The media name takes precedence over the nickname. For example, an empty mediaName
            // with a nickname present shows the nickname.
            if (TextUtils.isEmpty(reply.mediaName)) {
                mediaName = reply.nickname;
            } else {
                mediaName = reply.mediaName;
            }
            if (!TextUtils.isEmpty(mediaName)) {
                // The name passes through StringUtil.truncate with a limit of 20 before it is
                // shown.
                String name = StringUtil.truncate(mediaName, 20, true);
                nameText.setText(name);
            } else {
                nameText.setText(" ");
            }

            // formatTime receives the cached last refresh time along with the reply's creation
            // time.
            timeText.setText(DateUtil.formatTime(reply.createdAt, timeText.getContext(), GlobalDataCache.getInstance().lastRefreshTime));

            // A verified reply gets the verified icon as the name's right drawable. Otherwise
            // applyNameBadge chooses the author badge, the media badge or no badge.
            if (reply.verified) {
                if (nightMode) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon_nt, 0);
                } else {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
                }
            } else {
                applyNameBadge(nameText, reply);
            }

            // Counts below 1 show an empty label rather than 0. Larger counts go through
            // NumberFormatter.
            if (reply.likeCount < 1) {
                likeCount.setText("");
            } else {
                likeCount.setText(NumberFormatter.format(reply.likeCount));
            }

            profileIcon.setImageUrl(reply.profileIcon, 4, true);
            // ImageUrlUtil picks the small round badge from plusV.
            verifiedIcon.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(reply.plusV));

            // The check is by reference. When parent is the same object as root, both reply-to
            // views are hidden. Otherwise they show the parent's nickname with the big badge for
            // its plusV.
            if (reply.root == reply.parent) {
                replyText.setVisibility(View.GONE);
                replyToText.setVisibility(View.GONE);
            } else {
                replyText.setVisibility(View.VISIBLE);
                replyToText.setVisibility(View.VISIBLE);


                replyToText.setText(reply.parent.nickname);
                replyToText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ImageUrlUtil.getBigBadgeRes(reply.parent.plusV), 0);
            }
            commentText.setText(reply.content);

            // Both branches set every like control explicitly, because a recycled holder may still
            // show another reply's state. Here the second argument is false, while the click
            // handler passes true.
            if (presenter.isReplyThumbedUp()) {
                likeCount.setSelected(true);
                likeAnimator.setEnabled(false);
                likeAnimator.setHighlighted(true, false);
            } else {
                likeCount.setSelected(false);
                likeAnimator.setEnabled(true);
                likeAnimator.setHighlighted(false, false);
            }

            // Stores this holder as the controller's tag, so code that has only the controller can
            // reach the row.
            likeAnimator.setTag(this);
        }
    }

    /**
     * Order matters: the author badge wins first, then the media badge when mediaName is
     * non-empty, and otherwise all compound drawables are cleared. Vertical centering aligns the
     * text with the icon.
     */
    private void applyNameBadge(TextView nameText, Comment comment) {
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.isAuthor) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (!TextUtils.isEmpty(comment.mediaName)) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public CommentDetailActionHelper getPresenter() {
        return presenter;
    }
}
