package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row for a top-level comment. All data comes from the presenter created on the item view, and
 * bind copies it into the child views.
 */
public class CommentDetailViewHolder extends HighlightableHolder {

    CommentDetailActionHelper presenter;
    private Comment comment;
    public YdRoundedImageView profileIcon;
    public View articleEntrance;
    public TextView commentTime;
    public ImageView likeIcon;
    public LottieAnimationView likeAnimation;
    public TextView likeCount;
    public ImageView commentIcon;
    public TextView commentCount;
    public TextView profileName;
    public TextView commentText;
    LikeAnimationController likeAnimator;
    private boolean nightMode = false;
    private View followedTag;

    /**
     * Looks up the child views once and wires the listeners. Each listener asks the presenter at
     * click time, so binding a new comment needs no new listeners.
     */
    public CommentDetailViewHolder(View itemView) {
        super(itemView);

        presenter = CommentDetailActionHelper.create(itemView);

        profileIcon = (YdRoundedImageView) itemView.findViewById(R.id.profile_icon);
        // Keeps the avatar image when the row is detached instead of disposing it.
        profileIcon.setDisposeImageOnDetach(false);
        profileIcon.setOval(true);
        commentTime = (TextView) itemView.findViewById(R.id.comment_time);
        likeIcon = (ImageView) itemView.findViewById(R.id.like);
        likeAnimation = (LottieAnimationView) itemView.findViewById(R.id.like2);
        likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        commentIcon = (ImageView) itemView.findViewById(R.id.comment_icon);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        profileName = (TextView) itemView.findViewById(R.id.profile_name);
        commentText = (TextView) itemView.findViewById(R.id.comment);
        View followBtn = itemView.findViewById(R.id.profile_follow_btn);
        // The follow button is optional in the layout. When it is present, this row always hides
        // it.
        if (followBtn != null) {
            followBtn.setVisibility(View.GONE);
        }

        profileName.setOnClickListener(new CommentNameClickListener(this));
        profileIcon.setOnClickListener(new CommentIconClickListener(this));
        commentText.setOnClickListener(new CommentTextClickListener(this));
        commentText.setOnLongClickListener(new CommentTextLongClickListener(this));
        likeAnimator = new LikeAnimationController(likeIcon, likeAnimation, "anims/like_anim_135_bright.json");
        likeAnimator.setOnClickListener(new CommentHolderLikeClickListener(this));
        commentIcon.setOnClickListener(new CommentReplyIconClickListener(this));

        followedTag = itemView.findViewById(R.id.is_followed_tag);
    }

    /**
     * Does nothing when the presenter has no comment, so the row keeps what it showed before. The
     * article entrance is only touched when it is requested and an article exists; otherwise its
     * visibility is left as it was.
     */
    public void bind(boolean showReplyEntrance) {
        Comment comment = presenter.getComment();
        if (comment == null) {
            return;
        }
        this.comment = comment;

        NewsItem2 article = presenter.getDocItem();

        if (showReplyEntrance && article != null) {
            // The stub is inflated only on first use. Later binds make the same inflated view
            // visible again.
            if (articleEntrance != null) {
                articleEntrance.setVisibility(View.VISIBLE);
            } else {
                ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.article_stub);
                if (viewStub != null) {
                    viewStub.inflate();
                }
                articleEntrance = itemView.findViewById(R.id.article_entrance);
            }

            YdNetworkImageView cover = (YdNetworkImageView) articleEntrance.findViewById(R.id.news_cover);
            // With an empty image URL the cover is left as it was, not cleared.
            if (!TextUtils.isEmpty(article.imageUrl)) {
                cover.setCustomizedImageSize(150, 150);
                cover.setImageUrl(article.imageUrl, 5, false);
            }

            TextView title = (TextView) articleEntrance.findViewById(R.id.news_title);
            title.setText(article.title);

            articleEntrance.setOnClickListener(new ArticleEntranceClickListener(this));
        }
        String mediaName;
        // The display name prefers mediaName and falls back to nickname, cut by
        // StringUtil.truncate with a limit of 20. When both are empty, a single space is set.
        if (TextUtils.isEmpty(comment.mediaName)) {
            mediaName = comment.nickname;
        } else {
            mediaName = comment.mediaName;
        }
        if (!TextUtils.isEmpty(mediaName)) {
            String name = StringUtil.truncate(mediaName, 20, true);
            profileName.setText(name);
        } else {
            profileName.setText(" ");
        }
        // The verified badge takes precedence over the official and we-media badges. Night mode
        // picks the dark icon.
        if (comment.verified) {
            if (nightMode) {
                profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon_nt, 0);
            } else {
                profileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
            }
        } else {
            applyNameBadge(profileName, comment);
        }
        profileIcon.setImageUrl(comment.profileIcon, 4, true);

        commentTime.setText(DateUtil.formatTime(comment.createdAt, commentTime.getContext(), GlobalDataCache.getInstance().lastRefreshTime));
        commentText.setText(comment.content);

        // Counts below 1 show no text, so zero leaves only the icon.
        if (comment.likeCount < 1) {
            likeCount.setText("");
        } else {
            likeCount.setText(NumberFormatter.format(comment.likeCount));
        }
        if (comment.replyCount < 1) {
            commentCount.setText("");
        } else {
            commentCount.setText(NumberFormatter.format(comment.replyCount));
        }

        // An already-liked comment shows the highlighted state and disables the like control, so
        // this row cannot like it a second time.
        if (presenter.isCommentThumbedUp()) {
            likeCount.setSelected(true);
            likeAnimator.setEnabled(false);
            likeAnimator.setHighlighted(true, false);
        } else {
            likeCount.setSelected(false);
            likeAnimator.setEnabled(true);
            likeAnimator.setHighlighted(false, false);
        }

        // Lets code that holds only the view reach this holder.
        likeAnimator.setTag(this);
        commentIcon.setTag(this);
        followedTag.setVisibility(comment.followed ? View.VISIBLE : View.GONE);
    }

    /**
     * Official wins over we-media. When neither applies, all compound drawables are cleared, which
     * removes a badge left by an earlier bind.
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

    /**
     * Delivered on the main thread at priority 100. The event title is matched against the
     * comment's user token, and checked sets the followed tag's visibility.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitledFlagEvent event) {
        if (event != null && TextUtils.equals(event.title, comment.userToken)) {
            followedTag.setVisibility(event.checked ? View.VISIBLE : View.GONE);
        }
    }
}
