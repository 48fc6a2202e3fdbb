package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites that carry one tag (the tag given as ARG_TAG); a tag under an item switches to
 * that tag's favourites. A broadcast of ACTION_REFRESH loads them again.
 */
public class FavoritesCallback extends BaseFragment implements FavoritesContract.FavoritesView {

    public static final String ARG_TAG = "tag";
    public static final String ACTION_REFRESH = "com.wellatro.news.favorite.REFRESH_TAG";

    private FavoritesContract.FavoritesPresenter presenter;
    private FavoritesAdapter adapter;
    private View loadingView;
    private RefreshReceiver receiver;
    private boolean alive;

    public static FavoritesCallback newInstance(String tag) {
        FavoritesCallback fragment = new FavoritesCallback();
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorites_by_tag, container, false);
        FavoritesPresenterImpl presenterImpl = new FavoritesPresenterImpl(FavoritesDataSource.getInstance(
                new LocalFavoriteSource(UserManager.getInstance().getAccount().userId),
                RemoteFavoriteSource.getInstance()), this);
        adapter = new FavoritesAdapter(new ArrayList<NewsItem4>(), new TagsBinder(presenterImpl, this),
                new FavoriteCounter(getContext(), presenterImpl), this);
        if (getArguments() != null && getArguments().getString(ARG_TAG) != null) {
            adapter.setTagFilter(getArguments().getString(ARG_TAG));
        }
        RecyclerView list = (RecyclerView) root.findViewById(R.id.favorites_by_tag_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadingView = root.findViewById(R.id.favorites_by_tag_loading);
        receiver = new RefreshReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(ACTION_REFRESH));
        alive = true;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        alive = false;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void setPresenter(FavoritesContract.FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return alive && isAdded();
    }

    @Override
    public void showItems(List<NewsItem4> items) {
        adapter.setItems(new ArrayList<>(items));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** The shown favourites were saved to the tag: they carry it now. */
    @Override
    public void addTag(FavoriteEntry newTag) {
        for (NewsItem4 item : adapter.getVisibleItems()) {
            if (item.tags == null) {
                item.tags = new ArrayList<>();
            }
            if (!item.tags.contains(newTag.text)) {
                item.tags.add(0, newTag.text);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<NewsItem4> getItems() {
        return adapter.getVisibleItems();
    }

    public void onTagClick(String tagText, String tagId) {
        adapter.setTagFilter(tagText);
        refresh();
    }

    public void refresh() {
        presenter.start();
    }
}
