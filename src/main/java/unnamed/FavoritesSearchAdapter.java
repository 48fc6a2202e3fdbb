/*
 * RecyclerView adapter for searching favorites by title: it keeps all items and a filtered subset,
 * and every position, count and view type refers to the filtered subset. replaceItems loads new
 * data and empties the filter, so nothing is listed until filterItems runs with a keyword;
 * filterItems marks matching items with that keyword and switches the empty-state model on or off.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FavoritesSearchAdapter extends RecyclerView.Adapter{

    private ArrayList<NewsItem4> allItems = new ArrayList<>();
    private ArrayList<NewsItem4> filteredItems = new ArrayList<>();
    private FavoritesTabController tabs;
    private TagSearchModel emptyHost;
    private ReceiverTarget fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((FavoriteBasePresenter) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFavoriteViewHolder(viewGroup,i);
    }

    public FavoritesSearchAdapter(ArrayList<NewsItem4> data, FavoritesTabController tabController, TagSearchModel emptyHost, ReceiverTarget receiver) {
        // Runs before the other fields are set; replaceItems touches only the two lists, which are
        // already built at their declaration.
        replaceItems(data);
        this.tabs = tabController;
        this.emptyHost = emptyHost;
        this.fragment = receiver;
        setHasStableIds(true);
    }


    public void updateItems(ArrayList<NewsItem4> data) {
        replaceItems(data);
    }

    /**
     * A null list is ignored and keeps the old data. Otherwise the items are copied into allItems
     * and the filtered list is cleared, but notifyDataSetChanged is not called here.
     */
    private void replaceItems(ArrayList<NewsItem4> data) {
        if (data == null) {
            return;
        }
        if (allItems.size() != 0) {
            allItems.clear();
        }
        allItems.addAll(data);
        filteredItems.clear();
    }

    /**
     * Same split as FavoritesListAdapter: only viewType 7 gets the list layout.
     */
    public FavoriteBasePresenter createFavoriteViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        FavoriteBasePresenter vh;
        switch (viewType) {
            case 7:
                vh = new FavoriteListPresenter(HuaciListItemBinding.inflate(inflater, parent, false),tabs,fragment);
                break;
            default:
                vh = new FavoriteGridPresenter(ListNormalNewsBinding.inflate(inflater, parent, false),tabs,fragment);
        }

        return vh;
    }

    // binding items to our view holders
    // 将数据源位置i绑定到相应的view上。
    public void bindViewHolder(FavoriteBasePresenter holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof FavoriteGridPresenter){
            ((FavoriteGridPresenter) holder).addFavorite(filteredItems.get(position));
        }else if (holder instanceof FavoriteListPresenter){
            ((FavoriteListPresenter) holder).addFavorite(filteredItems.get(position));
        }
    }

    // this is my datasource size
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the stable id, so an item's id changes whenever filtering moves it to
        // another position.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Unlike FavoritesListAdapter, DUANNEIRONG has no case here and maps to 1.
        switch (filteredItems.get(position).type) {
            case HUACI:
                return 7;
            case VIDEO:
                return 2;
            case AUDIO:
                return 3;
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

    public void filterItems(String keyword) {
        // An empty keyword or no data returns early, leaving the previous filter result and item
        // keywords as they were.
        if (TextUtils.isEmpty(keyword) || allItems == null || allItems.size() == 0) return;

        filteredItems.clear();
        for (NewsItem4 item : allItems) {
            // Case-sensitive substring match on the title, and each non-matching item has its
            // keyword cleared. For example keyword "Ne" matches "News" but not "news".
            if (item.title.contains(keyword)) {
                item.setKeyword(keyword);
                filteredItems.add(item);
            } else {
                item.setKeyword(null);
            }
        }

        // No match enables emptyHost. notifyDataSetChanged is called in both cases.
        if (filteredItems.size() == 0) {
            emptyHost.setEnabled(true);
            notifyDataSetChanged();
        } else {
            emptyHost.setEnabled(false);
            notifyDataSetChanged();
        }


    }
}
