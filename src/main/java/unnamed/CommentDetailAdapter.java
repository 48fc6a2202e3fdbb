/*
 * RecyclerView adapter for one comment's detail page. Position 0 is always the main comment,
 * followed by a reply-summary row, the replies, and a trailing "more" row. The two static marker
 * Comments are sentinels matched by identity in getItemViewType. The add and set methods take them
 * out and put them back so "more" stays last. Only setReplies records totalCount, which binding
 * uses to enable the more button. Comment detail holders are registered on the default EventBus
 * while attached and unregistered on detach. The list-editing methods don't notify the
 * RecyclerView, except addComments on empty input.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Placeholder items that stand for the "more" row and the reply summary row
    public static Comment moreMarker = new Comment();
    public static Comment summaryMarker = new Comment();
    public ProgressBar progressBar;
    public View moreView;
    public CommentListener listener;
    private CommentDetailActivity activity;
    private String docId;
    private String sourceId;
    private NewsItem2 pageInfo;
    /**
     * Set only by setReplies; compared with items.size() - 3 to leave out the main comment, the
     * summary and the more marker.
     */
    private int totalCount;

    private boolean nightMode;

    /**
     * Bound comments whose id equals this get the reply background; all others get the panel
     * background.
     */
    private String highlightId;

    private ArrayList<Comment> items = new ArrayList<>();
    /**
     * Set when addComments receives nothing, and reset only by clear.
     */
    private boolean noMoreData = false;

    public CommentDetailAdapter(CommentDetailActivity activity, NewsItem2 pageInfo, String docId, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.docId = docId;

        this.pageInfo = pageInfo;

        nightMode = NightModePrefs.getInstance().isNightMode();

        // The markers are static, so every adapter instance shares these two objects and assigns
        // the same ids again.
        moreMarker.id = "comment_more";
        summaryMarker.id = "reply_summary";
    }

    public void setHighlightId(String highlightId) {
        this.highlightId = highlightId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the ordinal returned by getItemViewType, mapped back through the cached
        // values array.
        ItemType itemType = ItemType.itemTypes[viewType];
        PlaceholderViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (itemType) {
            case COMMENT:
                View view = inflater.inflate(R.layout.card_comment_detail, viewGroup, false);
                viewHolder = new CommentDetailViewHolder(view);
                break;
            case REPLY:
                view = inflater.inflate(R.layout.card_comment_reply, viewGroup, false);
                viewHolder = new ReplyViewHolder(view);
                break;
            case COMMENT_MORE:
                view = inflater.inflate(R.layout.comment_detail_item_more_layout, viewGroup, false);
                viewHolder = new MoreCommentViewHolder(view);
                // These fields point at the views of the most recently created more holder.
                progressBar = ((MoreCommentViewHolder) viewHolder).progressBar;
                moreView = ((MoreCommentViewHolder) viewHolder).moreButton;
                break;

            case REPLY_SUMMARY:
                view = inflater.inflate(R.layout.card_reply_summary_layout, viewGroup, false);
                viewHolder = new ReplySummaryViewHolder(view);
                break;
            default:
                viewHolder = new PlaceholderViewHolder(viewGroup.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Comment comment = getItem(position);
        if (viewHolder instanceof CommentDetailViewHolder) {
            CommentDetailViewHolder commentHolder = (CommentDetailViewHolder) viewHolder;
            commentHolder.getPresenter().setData(comment, pageInfo, docId, activity);
            // The bind flag is true only when the activity's mSource is 2 or 5.
            commentHolder.bind(activity.mSource == 2 || activity.mSource == 5);
        } else if (viewHolder instanceof ReplyViewHolder) {
            ReplyViewHolder replyHolder = (ReplyViewHolder) viewHolder;
            replyHolder.getPresenter().setData(comment, pageInfo, docId, activity);
            replyHolder.bind();
        } else if (viewHolder instanceof ReplySummaryViewHolder) {
            // The summary count is read from the item at position 0, not from the marker's own
            // replyCount.
            int sumCount = getItem(0).replyCount;
            ReplySummaryViewHolder sumCountHolder = (ReplySummaryViewHolder) viewHolder;

            sumCountHolder.setReplyCount(sumCount);
        } else if (viewHolder instanceof MoreCommentViewHolder) {
            MoreCommentViewHolder moreHolder = (MoreCommentViewHolder) viewHolder;
            moreHolder.getPresenter().setData(comment, pageInfo, docId, activity);
            // Example: 1 comment, the summary, 20 replies and more make 23 items. With totalCount
            // 20, 23 - 3 >= 20 disables the button. With 10 replies of 20, 13 - 3 < 20 leaves it
            // enabled unless noMoreData is set.
            moreHolder.setMoreEnabled(!(items.size() - 3 >= totalCount || noMoreData));
        }

        if (viewHolder instanceof HighlightableHolder) {
            HighlightableHolder highlightHolder = (HighlightableHolder) viewHolder;
            // comment is null when getItem was out of range; that row falls back to the panel
            // background.
            if (comment != null && comment.id.equals(highlightId)) {
                highlightHolder.applyReplyBackground();
            } else {
                highlightHolder.applyPanelBackground();
            }
        }
    }

    public void addItem(int position, Comment item) {
        items.add(position, item);
    }

    /**
     * Example: from [comment], adding a reply gives [comment, reply]. Size 2 appends more, then
     * summary goes in at 1, giving [comment, summary, reply, more]. If the new comment has a
     * parent, items with the parent's id take its replyCount.
     */
    public boolean addComment(Comment comment) {
        if (items.size() > 1) {
            items.remove(moreMarker);
        }
        boolean added = items.add(comment);
        if (added) {
            Comment parent = comment.parent;
            if (parent != null) {
                for (Comment item : items) {
                    if (item != null) {
                        if (TextUtils.equals(parent.id, item.id)) {
                            item.replyCount = parent.replyCount;
                        }
                    }
                }
            }
        }
        if (items.size() > 1) {
            items.add(moreMarker);
        }
        if (!items.contains(summaryMarker)) {
            items.add(1, summaryMarker);
        }
        return added;
    }

    public boolean addComments(List<Comment> commentList) {
        // A null or empty page means nothing is left to load. The last row, the more row, is
        // rebound so its button disables.
        if (commentList == null || commentList.size() == 0) {
            noMoreData = true;
            notifyItemChanged(getItemCount() - 1);
            return false;
        } else {
            if (items.size() > 1) {
                items.remove(moreMarker);
            }
            // The marker is removed first so the new page lands before it and "more" is appended
            // last again.
            boolean add = items.addAll(commentList);
            if (items.size() > 1) {
                items.add(moreMarker);
            }
            return add;
        }
    }

    public boolean removeComment(Comment comment) {
        return items.remove(comment);
    }

    public boolean containsComment(Comment comment) {
        return items.contains(comment);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.COMMENT.ordinal();
        }
        Comment comment = getItem(position);
        // Identity checks, so only the static marker objects match, never a comment equal to them.
        if (comment == moreMarker) {
            return ItemType.COMMENT_MORE.ordinal();
        } else if (comment == summaryMarker) {
            return ItemType.REPLY_SUMMARY.ordinal();
        }
        return ItemType.REPLY.ordinal();
    }

    public Comment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setPageInfo(NewsItem2 pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Example: from [comment] with 10 replies of 25 total, summary goes in at 1, giving 2 items.
     * The 10 replies make 12, and since 10 < 25 more is appended, giving 13.
     */
    public void setReplies(List<Comment> commentList, int totalCount) {
        if (items.size() > 1) {
            items.remove(moreMarker);
            items.remove(summaryMarker);
        }
        // items must already hold the main comment, because add(1, ...) needs at least one
        // element.
        if (items.size() > 1 || commentList.size() > 0) {
            summaryMarker.replyCount = totalCount;
            items.add(1, summaryMarker);
        }
        items.addAll(commentList);
        if (items.size() > 0) {
            if (commentList.size() < totalCount) {
                items.add(moreMarker);
            }
        }
        this.totalCount = totalCount;
    }

    /**
     * Doesn't notify the RecyclerView; the caller must.
     */
    public void clear() {
        items.clear();
        noMoreData = false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentDetailViewHolder) {
            // The isRegistered check keeps EventBus from throwing when a holder that is already
            // registered attaches again.
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentDetailViewHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }


    public interface CommentListener {
    }

    public enum ItemType {
        COMMENT,
        REPLY,
        COMMENT_MORE,
        REPLY_SUMMARY;
        /**
         * values() returns a new array on each call, so one copy is cached for the lookups in
         * onCreateViewHolder.
         */
        public static final ItemType[] itemTypes = ItemType.values();
    }
}
