/*
 * Turns the user list of a follow or favorite message into RecyclerView rows of users. The
 * constructor copies each entry's image, nickname, utk and id into a new UserInfo2 kept in a
 * private list. Holder creation, binding, item count and item ids then read only that list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MessageFeedAdapter extends RecyclerView.Adapter {
    Context context;
    private List<UserInfo2> users = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds a FollowUserViewHolder for every
        // viewType.
        FollowUserViewHolder itemViewHolder = (FollowUserViewHolder)holder;
        bindItemViewHolder(itemViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MessageFeedAdapter(Context context, MessageItem item) {
        this.context = context;
        List<MessageItem> userItems = new ArrayList<>();
        // Any other message type leaves the list empty, so getItemCount returns 0.
        if (item instanceof MultiFollowMessage) {
            userItems.addAll(((MultiFollowMessage) item).users);
        } else if (item instanceof ReplyThreadMessage) {
            userItems.addAll(((ReplyThreadMessage) item).users);
        }
        for (MessageItem messageItem: userItems) {
            UserInfo2 user = new UserInfo2();
            user.profile = messageItem.profileImage;
            user.nickname = messageItem.nickname;
            user.utk = messageItem.utk;
            user.userId = messageItem.userId;
            users.add(user);
        }

    }

    public FollowUserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own callback bound to this adapter, and the callback uses the
        // adapter's context to open profiles.
        return new FollowUserViewHolder(new ProfileFeedItemCallback(this), parent);
    }

    public void bindItemViewHolder(FollowUserViewHolder holder, int position) {
            holder.bindData(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the hash of the utk string, so users with equal utk get equal ids.
        return users.get(position).utk.hashCode();
    }
}
