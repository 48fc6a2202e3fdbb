package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter over its own items list. Data passed in is copied in with addAll, so the caller's list
 * is not kept, but getItems hands out this live list.
 */
public class FavoritesListAdapter extends RecyclerView.Adapter{

    private ArrayList<NewsItem4> items = new ArrayList<>();
    private FavoritesActionPresenter listener;
    private FavoritesListPresenter editController;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((BaseFavoriteViewHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFavoriteViewHolder(viewGroup,i);
    }

    /**
     * Items are loaded before the listeners are assigned. No holder can be created before the
     * adapter is attached, so this order is fine.
     */
    public FavoritesListAdapter(ArrayList<NewsItem4> data, FavoritesActionPresenter listener, FavoritesListPresenter editController) {
        replaceItems(data);
        this.listener = listener;
        this.editController = editController;
        setHasStableIds(true);
    }


    public void updateItems(ArrayList<NewsItem4> data) {
        replaceItems(data);
    }

    /**
     * Returns the live list, not a copy. Changes made through it are shown only after the adapter
     * is notified.
     */
    public ArrayList<NewsItem4> getItems() {
        return items;
    }

    /**
     * Only viewType 7 gets its own layout. Every other code from getItemViewType, including 2 to 6
     * and 8, uses the news layout.
     */
    public BaseFavoriteViewHolder createFavoriteViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseFavoriteViewHolder vh;
        switch (viewType) {
            case 7:
                HuaciFavoriteViewHolder h =
                        new HuaciFavoriteViewHolder(FavoritesListHuaciBinding.inflate(inflater, parent, false),
                                listener, editController);
                vh = h;
                break;
            default:
                FavoritesListNewsViewHolder normalHolder =
                        new FavoritesListNewsViewHolder(NewsItemBinding.inflate(inflater, parent, false),
                                listener, editController);
                vh = normalHolder;
        }

        return vh;
    }



    // binding items to our view holders
    // 将数据源位置i绑定到相应的view上。
    public void bindViewHolder(BaseFavoriteViewHolder holder, int position) {
        // A holder of any other subclass is left unbound.
        if (holder instanceof FavoritesListNewsViewHolder){
            ((FavoritesListNewsViewHolder) holder).bindItem(items.get(position));
        }else if (holder instanceof HuaciFavoriteViewHolder){
            ((HuaciFavoriteViewHolder) holder).bindItem(items.get(position));
        }
    }

    // this is my datasource size
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null keeps the current items. An empty list clears them. Every non-null call sends a full
     * data-change notification.
     */
    private void replaceItems(ArrayList<NewsItem4> data) {
        if (data == null) {
            return;
        }
        if (items.size() != 0) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must agree with createFavoriteViewHolder. A position outside items throws
        // from get.
        switch (items.get(position).type) {
            case HUACI:
                return 7;
            case VIDEO:
                return 2;
            case AUDIO:
                return 3;
            case DUANNEIRONG:
                return 8;
            case GALLERY:
                return 4;
            case JOKE:
                return 5;
            case BEAUTY:
                return 6;

            default:
                return 1;
        }

    }

}
