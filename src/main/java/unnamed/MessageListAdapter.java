/*
 * RecyclerView adapter for the message center: setMessages turns presenter messages into typed
 * AdapterItems, createHolder builds the matching row holder, and bindHolder hands each row its
 * payload. The items list and callback are package-visible because the listener classes read items
 * by position, remove the prompt row and call the presenter directly. All message-row taps share
 * one MessageActionListener, while the history, prompt and notice rows get their own listener
 * instances per holder.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.Preconditions;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {

  /**
   * Row order as displayed; the optional notification prompt is always index 0.
   */
  List<AdapterItem> items = new ArrayList<>();
  MessageCenterContract.Presenter callback;
  private BaseMessageViewHolder.ItemActionListener itemListener;
  private Context context;


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((FeedItemViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public MessageListAdapter(Context context,
    MessageCenterContract.Presenter callback) {
    itemListener = new MessageActionListener(this);
    // A null presenter fails here, at construction, rather than on the first tap.
    Preconditions.checkNotNull(callback);
    this.context = context;
    this.callback = callback;
  }

  /**
   * Rebuilds all rows: an empty or null list yields one placeholder row of type 2 and no history
   * row; otherwise each message maps by its type, unknown types are skipped, and a history row
   * follows when hasMore is set.
   */
  public void setMessages(List<MessageItem> list,
    boolean hasMore) {
    items.clear();
    if (list == null || list.size() == 0) {
      items.add(new AdapterItem(2, null));
    } else {
      MessageItem m;
      for (int i = 0; i < list.size(); ++i) {
        m = list.get(i);
        switch (m.getType()) {
          case 0:
            // Follow messages split on sub-type: sub-type 6 uses the plain follow row, any other
            // sub-type the notice row with a like control.
            if (((FollowMessage) m).subType == 6) {
              items.add(new AdapterItem(6, m));
            } else {
              items.add(new AdapterItem(10, m));
            }
            break;
          case 1:
          case 9:
            items.add(new AdapterItem(5, m));
            break;
          case 2:
          case 8:
            items.add(new AdapterItem(8, m));
            break;
          case 80:
            items.add(new AdapterItem(9, m));
            break;
          case 7:
            items.add(new AdapterItem(11, m));
            break;
          case 90:
            items.add(new AdapterItem(7, m));
            break;
          default:
            break;
        }

      }
      // For example one follow message of sub-type 6 and one message of type 1 with hasMore true
      // gives view types 6, 5, 1.
      if (hasMore) {
        items.add(new AdapterItem(1, Boolean.valueOf(hasMore)));
      }
    }

    if (callback.shouldShowAllowNotification()) {
      // With the prompt enabled the example becomes 3, 6, 5, 1, and every other row shifts down by
      // one.
      items.add(0, new AdapterItem(3, null));
    }

    notifyDataSetChanged();
  }

  /**
   * The placeholder type 2 and any unlisted type get a DefaultViewHolder with no listener.
   */
  public FeedItemViewHolder createHolder(ViewGroup parent, int viewType) {
    FeedItemViewHolder holder;
    switch (viewType) {
      case 9:
        holder = new MessageFavoriteViewHolder(itemListener, parent);
        break;
      case 8:
        holder = new FavoriteMessageViewHolder(itemListener, parent);
        break;
      case 5:
        holder = new ReplyItemViewHolder(itemListener, parent);
        break;
      case 6:
        holder = new FollowMessageViewHolder(itemListener, parent);
        break;
      case 7:
        holder = new NestedFollowMessageViewHolder(itemListener, parent);
        break;
      case 1:
        holder = new LoadHistoryViewHolder(new HistoryAdapterListener(this), parent);
        break;
      case 3:
        holder = new AllowNotificationViewHolder(new HintActionListener(this), parent);
        break;
      case 11:
        holder = new ReplyMessageViewHolder(itemListener, parent);
        break;
      case 10:
        holder = new MessageNoticeViewHolder(new ItemLikeListener(this), parent);
        break;
      default:
        holder = new DefaultViewHolder(null, parent);
        break;
    }
    return holder;
  }

  public void bindHolder(FeedItemViewHolder holder, int position) {

    // Null holders and out-of-range positions are ignored.
    if (holder != null && position >= 0 && position < items.size()) {
      holder.bindData(items.get(position).data);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).viewType;
  }

  @Override
  public long getItemId(int position) {
    AdapterItem item = items.get(position);
    // Message rows report their message id; the fixed rows report their view type, which stays
    // distinct because each appears at most once.
    switch (item.viewType) {
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        return Integer.valueOf(((MessageItem) item.data).id);
      default:
        return item.viewType;
    }
  }

}
