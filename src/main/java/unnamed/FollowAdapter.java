/*
 * Feeds a RecyclerView with a list of users plus one trailing entry, which is either a
 * loading/finished footer or an empty-list message. Callers pass pages to setData, which builds a
 * pending list of type-tagged values. refresh then diffs that pending list against the displayed
 * one, refills the displayed list and dispatches the changes through AdapterUpdateCallback. Each
 * entry's tag is its view type: 1 for a user, 4 for the footer, and anything else for the message
 * row. User rows are registered with the default EventBus while attached and unregistered when
 * detached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.Preconditions;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowAdapter extends RecyclerView.Adapter {
    /**
     * Entries currently displayed. Only updateItems rewrites this list: it clears it and refills
     * it from deepCopy of each pending entry, dropping any copy that is null.
     */
    private final List<TaggedValue> items = new ArrayList<>();
    /**
     * Working list that setData appends to across pages. It is cleared only when setData is called
     * with clear set.
     */
    private List<TaggedValue> pendingItems = new ArrayList<>();
    private Context context;
    /**
     * One footer entry with tag 4, reused across pages. updateFooter moves it to the end of
     * pendingItems and sets its Boolean to whether more pages are coming.
     */
    private TaggedValue footerItem = new TaggedValue(4, Boolean.valueOf(false));
    FollowContract.Presenter presenter;
    private FollowUserViewHolder.FollowUserActions callback = new FollowAdapterCallback(this);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FeedItemViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((FeedItemViewHolder)holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((FeedItemViewHolder) holder);
    }

    public FollowAdapter(Context context, FollowContract.Presenter presenter) {
        Preconditions.checkNotNull(presenter);
        Preconditions.checkNotNull(context);
        this.context = context;
        this.presenter = presenter;
        // Stable ids let RecyclerView match rows across updates; getItemId supplies them.
        setHasStableIds(true);
    }

    /**
     * Picks a holder from the view type returned by getItemViewType. 1 builds a user row wired to
     * the shared callback, 4 builds the loading footer, and any other value, such as the message
     * tag 5, builds the text row.
     */
    public FeedItemViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        FeedItemViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new FollowUserViewHolder(callback, parent);
                break;
            case 4:
                holder = new LoadingViewHolder(parent);
                break;
            default:
                holder = new EmptyViewHolder(parent);
        }
        return holder;
    }

    public void bindViewHolder(FeedItemViewHolder holder, int position) {
        // The raw value is passed, so the holder's data type must match the tag: UserInfo2 for 1,
        // Boolean for 4 and String for the message.
        holder.bindData(items.get(position).value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).index;
    }

    @Override
    public long getItemId(int position) {
        // User rows use the hash of their utk as id; other rows use their tag, so the footer
        // always has id 4 and the message row id 5.
        TaggedValue item = items.get(position);
        long id;
        switch (item.index) {
            case 1:
                id = (long)(((UserInfo2)item.value).utk.hashCode());
                break;
            default:
                id = (long)(item.index);
        }
        return id;
    }

    /**
     * Appends a page of users to the pending list, clearing it first when clear is set, then
     * places the footer and redisplays. wrapItem drops entries that are not UserInfo2. A null list
     * adds nothing but still updates the footer and refreshes.
     */
    public void setData(List<UserInfo2> data, boolean hasMore, boolean clear) {
        if (clear) {
            pendingItems.clear();
        }
        if (data != null) {
            for (Object userInfo : data) {
                TaggedValue item = wrapItem(userInfo);
                if (item != null) {
                    pendingItems.add(item);
                }
            }
        }
        updateFooter(hasMore);
        refresh();
    }

    private void updateFooter(boolean hasMore) {
        // When the pending list is empty, the message entry (tag 5, text from the presenter's
        // resource id) is added instead of the footer, and hasMore is not used.
        if (pendingItems.size() == 0) {
            pendingItems.add(new TaggedValue(5,
                    new String(context.getResources().getString(presenter.getEmptyMessageRes()))));
        } else {
            // keep the footer as the last item
            int index = pendingItems.indexOf(footerItem);
            // Example: the pending list [A, footer] gets a new page, giving [A, footer, B]. The
            // footer is at index 1 rather than last, so it is removed and re-added, giving [A, B,
            // footer].
            if (index == -1) {
                pendingItems.add(footerItem);
            } else if (index != pendingItems.size() - 1) {
                pendingItems.remove(index);
                pendingItems.add(footerItem);
            }
            if (hasMore) {
                footerItem.value = Boolean.valueOf(true);
            } else {
                footerItem.value = Boolean.valueOf(false);
            }
        }
    }

    /**
     * Tags a UserInfo2 with 1 and returns null for anything else, which setData then skips.
     */
    private TaggedValue wrapItem(Object tag) {
        int subform;
        if (tag instanceof UserInfo2) {
            subform = 1;
        } else {
            subform = -1;
        }
        return subform == -1 ? null : new TaggedValue(subform, tag);
    }

    public void updateItems(List<TaggedValue> newItems) {
        try {
            // The diff must be computed before items is cleared, because FollowDiffCallback reads
            // the old list by reference. Passing true makes DiffUtil detect moves.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FollowDiffCallback(items, newItems), true);
            items.clear();
            for (TaggedValue value : newItems) {
                TaggedValue newItem = value.deepCopy();
                if (newItem != null) {
                    items.add(newItem);
                }
            }
            // Dispatching comes only after items holds the new entries, so that RecyclerView's
            // calls back into the adapter see the new list. If deepCopy throws, this step is
            // skipped and no update is dispatched.
            result.dispatchUpdatesTo(new AdapterUpdateCallback(this));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Synchronized on the adapter, so two refreshes cannot interleave their diff and copy steps.
     */
    public synchronized void refresh() {
        updateItems(pendingItems);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void attachHolder(FeedItemViewHolder holder) {
        // Only user rows subscribe, so they get follow-state events just while on screen. The
        // isRegistered check keeps EventBus from being asked to register the same holder twice.
        if (holder instanceof FollowUserViewHolder) {
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }
    public void detachHolder(FeedItemViewHolder holder) {
        if (holder instanceof FollowUserViewHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }
}
