package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Search in the favourites: the user's tags to pick from, tabs by kind (news, video, audio,
 * gallery, joke) and a search box; the list shows the favourites of the tab whose title holds the
 * keyword (a picked tag becomes the keyword). A broadcast of ACTION_FAVORITES_CHANGED loads them again.
 */
public class ReceiverTarget extends BaseFragment implements TabsContract.TabView {

    public static final String ACTION_FAVORITES_CHANGED = "com.wellatro.news.favorite.CHANGED";

    private static final NewsItem4.ItemType[] TAB_TYPES = {NewsItem4.ItemType.NEWS, NewsItem4.ItemType.VIDEO,
            NewsItem4.ItemType.AUDIO, NewsItem4.ItemType.GALLERY, NewsItem4.ItemType.JOKE};

    /** The user's tags, as the tag layout shows them. */
    List<FavoriteEntry> tags;
    private TabsContract.TabListener presenter;
    private TagSearchModel tagSearchModel;
    private FavoritesSearchAdapter adapter;
    private FragmentSearchFavoritesBinding binding;
    private List<NewsItem4> items = new ArrayList<>();
    private int tab = 0;
    private String keyword;
    private CallbackReceiver receiver;
    private boolean alive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FavoriteTagPresenter tagPresenter = new FavoriteTagPresenter(FavoritesDataSource.getInstance(
                new LocalFavoriteSource(UserManager.getInstance().getAccount().userId),
                RemoteFavoriteSource.getInstance()), this);
        FavoritesTabController tabController = new FavoritesTabController(tagPresenter, this);
        tagSearchModel = new TagSearchModel(tagPresenter);
        binding = FragmentSearchFavoritesBinding.inflate(inflater, container, false);
        adapter = new FavoritesSearchAdapter(new ArrayList<NewsItem4>(), tabController, tagSearchModel, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.setViewModel(this);
        binding.setPresenter(tagSearchModel);
        binding.setFavoriteItem(tabController);
        binding.executePendingBindings();
        receiver = new CallbackReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                new IntentFilter(ACTION_FAVORITES_CHANGED));
        alive = true;
        return binding.getRoot();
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
    public void setPresenter(TabsContract.TabListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return alive && isAdded();
    }

    @Override
    public void showTags(List<FavoriteEntry> tags) {
        this.tags = tags;
        tagSearchModel.updateCount(tags);
        // the tag layout is rebuilt when the view model is set again
        binding.setViewModel(this);
    }

    @Override
    public void showItems(List<NewsItem4> items) {
        this.items = items != null ? items : new ArrayList<NewsItem4>();
        showTab();
    }

    @Override
    public void selectTab(int position) {
        tab = position;
        showTab();
    }

    /** The favourites of the selected kind, then the keyword's matches among them. */
    private void showTab() {
        ArrayList<NewsItem4> ofTab = new ArrayList<>();
        for (NewsItem4 item : items) {
            if (item.type == TAB_TYPES[tab] || (tab == 0 && item.type == NewsItem4.ItemType.HUACI)) {
                ofTab.add(item);
            }
        }
        adapter.updateItems(ofTab);
        adapter.filterItems(keyword);
        adapter.notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        tagSearchModel.setKeyword(keyword);
        adapter.filterItems(keyword);
    }

    /** A picked tag is searched for as the keyword. */
    public void onTagClicked(String text, String tagId) {
        setKeyword(text);
    }

    public void onBroadcastReceived() {
        presenter.start();
    }
}
