/*
 * Drives the like and comment controls under a feed row for either a joke or a comment. bindJoke
 * and bindComment set one model and clear the other, and refreshLikeState and onClick pick their
 * branch by which model is non-null. Binding fills the counts and the like highlight. Taps send
 * the like or open the comments through CommentActionHelper, which also reports whether a comment
 * is liked.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class LikeCommentBar implements View.OnClickListener {

    private FeedItem jokeModel;
    private CommentItem commentModel;
    private CommentActionHelper handler;

    private ImageView likeIcon;
    private LottieAnimationView likeAnimation;
    private ImageView commentIcon;
    private TextView commentCountText;
    private TextView likeCountText;
    private LikeAnimationController likeAnimator;

    public LikeCommentBar(View view, CommentActionHelper handler) {
        likeIcon = (ImageView) (view.findViewById(R.id.like));
        likeAnimation = (LottieAnimationView) (view.findViewById(R.id.like2));
        likeCountText = (TextView) (view.findViewById(R.id.likeCount));
        commentIcon = (ImageView) (view.findViewById(R.id.comment_icon));
        commentCountText = (TextView) view.findViewById(R.id.comment_count);

        // The like icon and its animation share one controller that takes their clicks; the two
        // count texts and the comment icon get this listener directly.
        likeAnimator = new LikeAnimationController(likeIcon, likeAnimation,
                "anims/like_anim_135_bright.json");
        likeAnimator.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        this.handler = handler;
    }

    public void bindComment(CommentItem comment) {
        jokeModel = null;
        commentModel = comment;
        setCounts(comment.likeCount, comment.replyCount);
        refreshLikeState();
        // A reply comment gets the bar disabled. Any other item must re-enable it, because the
        // previous bind may have left it off.
        if (comment.isReplyComment()) {
            setActionsEnabled(false);
        } else {
            setActionsEnabled(true);
        }
    }

    public void bindJoke(FeedItem jokeItem) {
        jokeModel = jokeItem;
        commentModel = null;
        setCounts(jokeItem.likeCount, jokeItem.commentCount);
        refreshLikeState();
        setActionsEnabled(true);
    }

    private void setCounts(int likeCount, int commentCount) {
        // Counts below 1 show as empty text rather than 0; larger counts go through
        // NumberFormatter.
        if (likeCount < 1) {
            likeCountText.setText("");
        } else {
            likeCountText.setText(NumberFormatter.format(likeCount));
        }
        if (commentCount < 1) {
            commentCountText.setText("");
        } else {
            commentCountText.setText(NumberFormatter.format(commentCount));
        }
    }

    private void refreshLikeState() {
        // A joke carries its own liked flag, while a comment's state comes from the handler; with
        // neither model bound, nothing changes.
        if (jokeModel != null) {
            likeAnimator.setHighlighted(jokeModel.liked, false);
            likeCountText.setSelected(jokeModel.liked);
        } else if (commentModel != null) {
            boolean isLike = handler.isCommentLiked(commentModel);
            likeAnimator.setHighlighted(isLike, false);
            likeCountText.setSelected(isLike);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.like:
            case R.id.like2:
            case R.id.likeCount:
                // The handler performs the like and returns the new count. It is shown as a plain
                // number, not through NumberFormatter.
                int likeCount =
                        jokeModel != null ?
                                handler.likeFeed(jokeModel) :
                                handler.likeComment(commentModel);

                // Disabled after one like, so repeat taps do nothing until
                // setActionsEnabled(true), which bindComment calls for non-reply comments and
                // bindJoke for every joke.
                likeAnimator.setEnabled(false);
                // Highlights at once, passing true as the second argument where refreshLikeState
                // passes false.
                likeAnimator.setHighlighted(true, true);

                likeCountText.setText(String.valueOf(likeCount));
                likeCountText.setVisibility(View.VISIBLE);
                likeCountText.setSelected(true);
                break;
            // A joke opens its news page with comments by docId; a comment opens its thread.
            case R.id.comment_icon:
                if (jokeModel != null)
                    handler.openNewsWithComment(v.getContext(), jokeModel.docId);
                else
                    handler.openCommentThread(v.getContext(), commentModel);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Enables or disables all four tappable controls together.
     */
    public void setActionsEnabled(boolean enabled) {
        likeAnimator.setEnabled(enabled);
        likeCountText.setEnabled(enabled);
        commentIcon.setEnabled(enabled);
        commentCountText.setEnabled(enabled);
    }
}
