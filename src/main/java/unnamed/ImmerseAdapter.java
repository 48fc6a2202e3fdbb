/*
 * Binds the immersive video list for a RecyclerView from one mixed list: NewsItem2 entries become
 * video cards and Integer entries become a footer showing a fetch status. The list is kept by
 * reference, and setItems resets the first-bind flag and refreshes the whole list. Card holders
 * get the view callback and list host, and footer holders get the presenter. Notifications are
 * skipped while the host's RecyclerView is computing layout, because RecyclerView throws if the
 * adapter notifies during a layout pass.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public class ImmerseAdapter extends RecyclerView.Adapter {
    private List<Object> items = null;
    /**
     * True until the first card is bound after each setItems call; only that bind, at position 0,
     * gets the toggled state.
     */
    private boolean firstBind = true;
    private ImmerseContract.ImmerseView viewCallback;
    private ImmerseContract.ImmersePresenter presenterCallback;
    private NewsListHost refreshLayout;

    public ImmerseAdapter(List<Object> items, ImmerseContract.ImmerseView view, ImmerseContract.ImmersePresenter presenter) {
        setItems(items);
        setView(view);
        setPresenter(presenter);
    }

    @Override
    public int getItemViewType(int pos) {
        Object item = items.get(pos);
        if (item instanceof Integer) {
            return 1;
        } else if (item instanceof NewsItem2) {
            return 0;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder is the default so that type -1 still gets a non-null holder.
        RecyclerView.ViewHolder holder = new PlaceholderViewHolder(parent.getContext());

        switch (viewType) {
            case 0:
                VideoCardViewHolder vcHolder = new VideoCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_immerse_item, parent, false));
                vcHolder.setCallback(viewCallback);
                vcHolder.setListHost(refreshLayout);
                holder = vcHolder;
                break;
            case 1:
                FooterViewHolder footerHolder = new FooterViewHolder(new TextView(parent.getContext()));
                footerHolder.setListener(presenterCallback);
                holder = footerHolder;
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Positions outside the current list bind nothing, and a null list binds nothing either.
        if (items == null || pos < 0 || pos >= items.size()) {
            return;
        }

        switch (getItemViewType(pos)) {
            case 0:
                NewsItem2 item = (NewsItem2) items.get(pos);
                if (item == null) {
                    if (this.refreshLayout == null
                            || !(this.refreshLayout.getRefreshableView() instanceof RecyclerView)
                            || !((RecyclerView) this.refreshLayout.getRefreshableView()).isComputingLayout()) {
                        items.remove(pos);
                        notifyItemChanged(pos);
                    }
                    return;
                }

                VideoCardViewHolder holder = (VideoCardViewHolder) viewHolder;
                holder.bindCard(item);
                // Only the first row shows the divider, and it is toggled only on the first bind
                // after setItems; if position 0 is bound twice, it is toggled once.
                holder.setDividerVisible(pos == 0);
                holder.setToggled(pos == 0 && firstBind);
                if (item instanceof VideoCard2) {
                    // The play button is hidden on the card whose tag the shared playback
                    // controller currently holds, and shown on every other card.
                    if (VideoPlaybackController.getInstance().isCurrentTag(((VideoCard2) item).tag)) {
                        holder.playButton.setVisibility(View.GONE);
                    } else {
                        holder.playButton.setVisibility(View.VISIBLE);
                    }
                }
                if (this.firstBind) {
                    this.firstBind = false;
                }
                break;
            case 1:
                // The footer's Integer is the status the presenter appends, 1 after a successful
                // load and 0 after an error, and it is passed to the holder unchanged.
                Integer fetchStatus = (Integer) items.get(pos);
                ((FooterViewHolder) viewHolder).bind(fetchStatus);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<Object> items) {
        this.items = items;
        firstBind = true;
        // A null host, or a refreshable view that is not a RecyclerView, always notifies;
        // otherwise notifying waits until the RecyclerView is not computing layout.
        if (refreshLayout == null
                || !(refreshLayout.getRefreshableView() instanceof RecyclerView)
                || !((RecyclerView) refreshLayout.getRefreshableView()).isComputingLayout()) {
            this.notifyItemChanged(0, getItemCount());
            notifyDataSetChanged();
        }
    }

    /**
     * Call this before holders are created, because onCreateViewHolder passes the value current at
     * that time to each card holder.
     */
    public void setRefreshLayout(NewsListHost refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setView(ImmerseContract.ImmerseView view) {
        viewCallback = view;
    }

    public void setPresenter(ImmerseContract.ImmersePresenter presenter) {
        presenterCallback = presenter;
    }
}
