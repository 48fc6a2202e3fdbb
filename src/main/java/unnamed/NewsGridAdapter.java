package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row order after rebuildItems: an optional placeholder row at 0 when a header view is set, then
 * the cards, then the footer last.
 */
public class NewsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance and matched by identity in onBindViewHolder and getItemId,
     * so the footer title is shared too.
     */
    public static final NewsItem3 footerItem = new NewsItem3();
    public static final NewsItem3 placeholderItem = new NewsItem3();
    private Context context;
    private LayoutInflater inflater;
    private int sourceType;
    private List<ListItem> items = new ArrayList<>();
    private String channelId;
    private DataSource dataSource;
    private NewsRecyclerView recyclerView;
    private TextView headerText;
    private View headerView;


    public NewsGridAdapter(NewsRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId: 0 for the footer, 1 for the placeholder, and the docId
        // hash for every other row.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // An out-of-range position gives type 0, which onCreateViewHolder turns into a
            // PlaceholderViewHolder.
            return (position < 0 || position >= items.size()) ? 0 : items.get(position).type;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        // Types: 1 loading footer, 2 header, 3 picture card, 4 image cell, 5 video. Any other type
        // gets a placeholder.
        if (i == 1) {
            View view = isNightMode ?
                inflater.inflate(R.layout.card_image_cell_loading_night, viewGroup, false) :
                inflater.inflate(R.layout.card_image_cell_loading, viewGroup, false);
            viewHolder = new NewsGridLoadingViewHolder(this, view);
        } else if (i == 2) {
            // Every header holder wraps the same single headerView.
            viewHolder = new HeaderViewHolder(this, headerView);
        } else if (i == 3) {
            View view = inflater.inflate(R.layout.card_homeboy, viewGroup, false);
            viewHolder = new PictureCardViewHolder(view);
        } else if (i == 5) {
            View view = inflater.inflate(R.layout.kuaishou_video_normal, viewGroup, false);
            viewHolder = new VideoCardViewHolder(view);
        }else if (i == 4) {
            View view = inflater.inflate(R.layout.card_image_cell, viewGroup, false);
            viewHolder = new ImageCellViewHolder(view);
        }
        return viewHolder == null ? new PlaceholderViewHolder(viewGroup.getContext()) : viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsItem2 item;
        synchronized (items) {
            item = items.get(position).item;
        }
        LogHelper.logVerbose("onBindViewHolder", "position = " + position);

        if (viewHolder instanceof ImageCellViewHolder) {
            ImageCellViewHolder holder = (ImageCellViewHolder) viewHolder;
            // The header row takes position 0, so cards bind one index lower, clamped at 0. For
            // example, position 3 binds as 2.
            if (hasHeaderView()) {
                position--;
                if (position < 0) {
                    position = 0;
                }
            }
            holder.bind(item, dataSource, position);
        } else if (viewHolder instanceof PictureCardViewHolder) {
            PictureCardViewHolder holder = (PictureCardViewHolder) viewHolder;
            if (hasHeaderView()) {
                if (position - 1 >= 0) {
                    position--;
                }
            }
            holder.bind(item, dataSource, position);
        } else if (viewHolder instanceof VideoCardViewHolder) {
            VideoCardViewHolder holder = (VideoCardViewHolder) viewHolder;
            holder.bindCard(item);
        } else if (item == footerItem) {
            headerText = (TextView) viewHolder.itemView.findViewById(R.id.textTv);
            headerText.setText(item.title);
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        } else if (item == NewsGridAdapter.placeholderItem) {
            // Params are set once, only when the view has none. setMargins takes pixels, so -12
            // and 12 are px, not dp.
            if (viewHolder.itemView.getLayoutParams() == null) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
                lp.setMargins(-12, 0, 12, 0);
                lp.setFullSpan(true);
                viewHolder.itemView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Does nothing without a data source. Does not notify; callers do that.
     */
    public void rebuildItems() {
        if (dataSource != null) {
            synchronized (items) {
                items.clear();
                items.addAll(ListItemFactory.buildItems(dataSource.getItems()));
                if (headerView != null) {
                    // Type 2 makes this row use the header holder.
                    items.add(0, new ListItem(2, NewsGridAdapter.placeholderItem));
                }
                if (dataSource.isLoadFinished()) {
                    // The footer title reflects whether the data source reports loading as
                    // finished.
                    footerItem.title = context.getString(R.string.list_load_finished);
                } else {
                    footerItem.title = context.getString(R.string.list_loading);
                }
                items.add(new ListItem(1, footerItem));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        NewsItem2 item = items.get(position).item;
        return (item == NewsGridAdapter.footerItem) ? 0 : ((item == NewsGridAdapter.placeholderItem) ? 1 : item.docId.hashCode());
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            return items.size();
        }
    }

    /**
     * Only rebuilds the rows; the caller must notify the RecyclerView.
     */
    public void setData(DataSource ds, int type, String channelId, boolean autoPush, boolean pulltoRefresh) {
        dataSource = ds;
        sourceType = type;
        this.channelId = channelId;
        rebuildItems();
    }

    /**
     * Assumes the last row is the footer, which rebuildItems always appends.
     */
    public void updateLoadingFooter() {
        synchronized (items) {
            int count = items.size();
            count--;
            items.get(count).item.title = context.getString(R.string.list_load_finished);
            // RecyclerView throws IllegalStateException on notify while computing layout, so the
            // change notice is skipped then.
            if (recyclerView != null && !recyclerView.getRefreshableView().isComputingLayout()) {
                notifyItemChanged(count);
            }
        }
    }

    public void applyKeyword(String keyword) {
        if (dataSource != null && keyword != null) {
            dataSource.setKeyword(keyword);
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * No notify is made; the caller must refresh the RecyclerView.
     */
    public void addItem(int location, NewsItem3 item, int cardType) {
        items.add(location, new ListItem(cardType, item));
    }

    public void setHeaderView(View headerView1) {
        headerView = headerView1;
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

}
