/*
 * Backs the profile RecyclerView with one list of IndexedValue wrappers whose index is the view
 * type: 1 user card, 2 comment, 3 feed item shown by JokeViewHolder, 4 loading footer, 5 empty
 * placeholder. setItems appends wrapped comments and feed items, then keeps a single shared footer
 * at the end, or adds a placeholder when the list is empty. The update and remove methods find the
 * first matching entry by id, change it in place and notify only that position, while
 * refreshProfile and updateFollowStatus rewrite every matching item and redraw everything.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己/他人的个人页面，包含的页面为 个人介绍，动态列表（评论列表，推荐列表）
 */

public class ProfileFeedAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {

    /**
     * Shared by every view holder created here; built from this adapter, the page id and the
     * divider flag.
     */
    private CommentActionHelper controller;
    /**
     * Rows in display order; an entry's index decides both its view type and how its value is
     * cast.
     */
    private final List<IndexedValue> items = new ArrayList<>();
    /**
     * Single footer entry reused across pages; updateFooter keeps it last and sets its boolean
     * value to the latest hasMore.
     */
    private IndexedValue footer = new IndexedValue<>(4, false);
    /**
     * Used to stop scrolling and to check layout state before per-item notifications.
     */
    private RecyclerView recyclerView;
    private ProfileContract.Presenter listener;
    /**
     * Passed to the comment helper and also used as the editable flag for user-card rows.
     */
    private boolean showDividers;

    public ProfileFeedAdapter(RecyclerView recyclerView, ProfileContract.Presenter listener, boolean showDividers, int pageId) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.showDividers = showDividers;
        this.controller = new CommentActionHelper(this, pageId, this.showDividers);
        // Stable ids mean getItemId must give each row a consistent id across calls.
        setHasStableIds(true);
    }

    /**
     * Maps the type from getItemViewType to a holder; any unknown type gets an InvalidViewHolder
     * instead of failing.
     */
    public FeedItemViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        FeedItemViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new UserCardViewHolder(controller, parent);
                break;
            case 2:
                holder = new CommentViewHolder(controller, parent);
                break;
            case 3:
                holder = new JokeViewHolder(controller, parent);
                break;
            case 4:
                holder = new ProfileFeedLoadingViewHolder(controller, parent);
                break;
            case 5:
                holder = new NoFeedsViewHolder(controller, parent);
                break;
            default:
                holder = new InvalidViewHolder(controller, parent);
        }
        return holder;
    }

    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }

    public void bindFeedViewHolder(FeedItemViewHolder holder, int position) {
        IndexedValue item = items.get(position);
        // Only user-card rows need the editable setting before the wrapped value is bound.
        if (item.index == 1) {
            ((UserCardViewHolder) holder).setEditable(showDividers);
        }
        holder.bindData(item.value);
    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        bindFeedViewHolder(holder, position);
    }

    /**
     * Appends rather than replaces, so each call adds one page; a null list adds nothing but still
     * updates the footer. Example: items [A, footer] and setItems([B, C], false) add B and C after
     * the footer, then updateFooter moves the footer to the end, giving [A, B, C, footer] with
     * value false.
     */
    public synchronized void setItems(List objs, boolean hasMore) {
        if (objs != null) {
            for (Object obj : objs) {
                IndexedValue indexValue = wrapItem(obj);
                if (indexValue != null) {
                    items.add(indexValue);
                }
            }
        }
        updateFooter(hasMore);
        notifyDataSetChanged();
    }

    /**
     * With no rows, a type-5 placeholder is added instead of the footer and hasMore is ignored;
     * otherwise the footer is appended if absent or moved to the end if rows were added after it.
     */
    private void updateFooter(boolean hasMore) {
        if (items.size() == 0) {
            items.add(new IndexedValue(5, new Object()));
        } else {
            int oldIndex = items.indexOf(footer);
            if (oldIndex == -1) {
                items.add(footer);
            } else if (oldIndex != items.size() - 1) {
                items.remove(oldIndex);
                items.add(footer);
            }
            if (hasMore) {
                footer.value = true;
            } else {
                footer.value = false;
            }
        }
    }

    /**
     * FeedItem becomes type 3 and CommentItem type 2; anything else returns null, so setItems
     * skips it.
     */
    private IndexedValue wrapItem(Object item) {
        int index = -1;
        if (item instanceof FeedItem) {
            index = 3;
        } else if (item instanceof CommentItem) {
            index = 2;
        }
        if (index == -1) {
            return null;
        } else {
            return new IndexedValue<>(index, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).index;
    }

    /**
     * User cards use their numeric userId, comments and feed items the hashCode of their string
     * id, and footer and placeholder their type number.
     */
    @Override
    public long getItemId(int position) {
        IndexedValue item = items.get(position);
        long itemId;
        switch (item.index) {
            case 1:
                itemId = ((UserInfo) item.value).userId;
                break;
            case 2:
                itemId = ((CommentItem) item.value).commentId.hashCode();
                break;
            case 3:
                itemId = ((FeedItem) item.value).itemId.hashCode();
                break;
            default:
                // The footer therefore always has id 4 and the placeholder id 5.
                itemId = item.index;
        }
        return itemId;
    }

    @Override
    public void onViewAttachedToWindow(FeedItemViewHolder holder) {
        onViewHolderAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(FeedItemViewHolder holder) {
        onViewHolderDetached(holder);
    }

    /**
     * The base runs first, then the holder reacts to being attached.
     */
    public void onViewHolderAttached(FeedItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder != null) {
            holder.onAttached();
        }
    }

    /**
     * Detach is the reverse order: the holder is told first, then the base runs.
     */
    public void onViewHolderDetached(FeedItemViewHolder holder) {
        if (holder != null) {
            holder.onDetached();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Finds the first comment whose commentId equals itemId, stores pageId into its feedStatus and
     * refreshes that row.
     */
    public void updateFeedStatus(String itemId, boolean feedStatusDeleted, int pageId) {
        for (int i = 0; i < items.size(); i++) {
            IndexedValue item = items.get(i);
            if (item.index != 2) {
                continue;
            }
            CommentItem commentItem = (CommentItem) item.value;
            if (commentItem.commentId.equals(itemId)) {
                commentItem.feedStatus = pageId;
                // RecyclerView rejects change notifications while it computes layout, so the
                // notification is skipped then; the new value is already stored and appears on the
                // next bind.
                recyclerView.stopScroll();
                if (recyclerView.isComputingLayout()) {
                    return;
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Changes only the first feed item whose dislikeOption differs from the given one, refreshes
     * that row and stops, so later feed items keep their old option.
     */
    public void updateRecommendState(boolean isDislike, int dislikeOption) {
        for (int i = 0; i < items.size(); i++) {
            IndexedValue item = items.get(i);
            if (item.index != 3) {
                continue;
            }
            FeedItem joke = (FeedItem) item.value;
            if (joke.dislikeOption != dislikeOption) {
                joke.dislikeOption = dislikeOption;
                recyclerView.stopScroll();
                if (recyclerView.isComputingLayout()) {
                    return;
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Same lookup and notification steps as updateFeedStatus, but writes value into itemValue of
     * the matching comment.
     */
    public void updateItemValue(String itemId, int value) {
        for (int i = 0; i < items.size(); i++) {
            IndexedValue item = items.get(i);
            if (item.index != 2) {
                continue;
            }
            CommentItem commentItem = (CommentItem) item.value;
            if (commentItem.commentId.equals(itemId)) {
                commentItem.itemValue = value;
                recyclerView.stopScroll();
                if (recyclerView.isComputingLayout()) {
                    return;
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void removeItem(String pageId) {
        // remove the item which matches the pageId
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // The id is compared with a feed item's docId or a comment's commentId; only the first
        // match is removed and announced, and the footer stays in place.
        for (int i = 0; i < items.size(); i++) {
            IndexedValue item = items.get(i);
            if (item.value instanceof FeedItem) {
                FeedItem thiz = (FeedItem) item.value;
                if (pageId.equals(thiz.docId)) {
                    items.remove(i);
                    recyclerView.stopScroll();
                    notifyItemRemoved(i);
                    return;
                }
            } else if (item.value instanceof CommentItem) {
                CommentItem thiz = (CommentItem) item.value;
                if (pageId.equals(thiz.commentId)) {
                    items.remove(i);
                    recyclerView.stopScroll();
                    notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Copies the current account's nickname, avatar URL and, for the user card, introduction onto
     * every feed item, comment and user-card row; with no rows or no account nothing changes.
     */
    public void refreshProfile() {
        if (items == null || items.size() < 1) {
            return;
        }
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object value = items.get(i).value;
            if (value instanceof FeedItem) {
                ((FeedItem) value).nickname = account.nickname;
                ((FeedItem) value).profileUrl = account.profileUrl;
            } else if (value instanceof CommentItem) {
                ((CommentItem) value).nickname = account.nickname;
                ((CommentItem) value).profileIcon = account.profileUrl;
            } else if (value instanceof UserInfo) {
                ((UserInfo) value).intro = account.introduction;
                ((UserInfo) value).nickname = account.nickname;
                ((UserInfo) value).profileUrl = account.profileUrl;
            }
        }
        notifyDataSetChanged();
        return;

    }

    /**
     * Sets following on every feed item whose userId equals uid and every comment whose userToken
     * equals uid, then redraws the whole list even if nothing matched; TextUtils.equals also
     * treats two nulls as equal.
     */
    public void updateFollowStatus(String uid, boolean alreadyFollow) {
        if (items == null || items.size() < 1) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object value = items.get(i).value;
            if (value instanceof FeedItem) {
                if (TextUtils.equals(uid, ((FeedItem) value).userId)) {
                    ((FeedItem) value).following = alreadyFollow;
                }
            } else if (value instanceof CommentItem) {
                if (TextUtils.equals(uid, ((CommentItem) value).userToken)) {
                    ((CommentItem) value).following = alreadyFollow;
                }
            }
        }
        notifyDataSetChanged();
    }
}
