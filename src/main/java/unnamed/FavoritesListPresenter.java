package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites list screen: shows the items FavoritesPresenter loads, enters and leaves edit
 * mode, and hands item actions (open, select, tag, delete, search) to FavoritesActionPresenter.
 * A broadcast of ACTION_CLEAR_EDIT makes it leave edit mode.
 */
public class FavoritesListPresenter extends BaseFragment implements FavoritesListContract.View2 {

    public static final String ACTION_CLEAR_EDIT = "com.wellatro.news.favorite.CLEAR_EDIT";

    /** Told of the number of items shown and of edit mode changes (the hosting screen's title bar). */
    public interface EditStatusListener {
        void showCount(int count);

        void onEditStatusChanged(boolean editing);
    }

    FavoritesListContract.Presenter presenter;
    FavoritesActionPresenter actionPresenter;
    FavoritesEditBar editBar;
    private EditStatusListener editStatusListener = new EmptyEditStatusListener(this);
    private FavoritesListBinding binding;
    private FavoritesListAdapter adapter;
    private View loadingView;
    private ClearEditReceiver clearEditReceiver;
    private boolean alive;
    List<String> editingTags;

    public void setEditStatusListener(EditStatusListener listener) {
        this.editStatusListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            new FavoritesPresenter(FavoritesDataSource.getInstance(
                    new LocalFavoriteSource(UserManager.getInstance().getAccount().userId),
                    RemoteFavoriteSource.getInstance()), this);
        }
        actionPresenter = new FavoritesActionPresenter(presenter, this);
        editBar = new FavoritesEditBar(getContext(), (FavoritesPresenter) presenter);
        binding = FavoritesListBinding.inflate(inflater, container, false);
        binding.setPresenter(actionPresenter);
        binding.setTagItem(editBar);
        binding.setFavoriteTag(this);
        adapter = new FavoritesListAdapter(new ArrayList<NewsItem4>(), actionPresenter, this);
        binding.favoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.favoritesList.setAdapter(adapter);
        binding.executePendingBindings();
        loadingView = binding.getRoot().findViewById(R.id.favorites_loading);
        clearEditReceiver = new ClearEditReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(clearEditReceiver,
                new IntentFilter(ACTION_CLEAR_EDIT));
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
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(clearEditReceiver);
        super.onDestroyView();
    }

    @Override
    public void setPresenter(FavoritesListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return alive && isAdded();
    }

    @Override
    public List<NewsItem4> getItems() {
        return adapter.getItems();
    }

    @Override
    public void appendItems(List<NewsItem4> newItems) {
        adapter.getItems().addAll(newItems);
        refreshList();
    }

    @Override
    public void showItems(List<NewsItem4> newItems) {
        // The list handed in may be the adapter's own (FavoritesDeleteCallback passes getItems back).
        adapter.updateItems(new ArrayList<>(newItems));
        editStatusListener.showCount(adapter.getItemCount());
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        editStatusListener.showCount(adapter.getItemCount());
    }

    /** The tags of the selected item(s) go to the tag editor; null when several are selected. */
    @Override
    public void showTags(List<String> tags) {
        editingTags = tags;
    }

    @Override
    public void showLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCount(int count) {
        editStatusListener.showCount(count);
    }

    @Override
    public void setEditingMode(boolean editing) {
        if (!editing) {
            for (NewsItem4 item : adapter.getItems()) {
                item.setSelected(false);
            }
        }
        refreshList();
        editBar.resetSelection();
        editStatusListener.onEditStatusChanged(editing);
    }

    /** Reads the favourites again (the hosting screen, each time it comes back). */
    public void refresh() {
        if (isAlive()) {
            presenter.start();
        }
    }

    public void exitEdit() {
        if (presenter != null && presenter.isEditing()) {
            presenter.setEditing(false);
        }
    }

    /** A tag under an item was clicked: that tag's favourites show over the list. */
    public void onTagClick(String tagText, String tagId) {
        getFragmentManager().beginTransaction().add(((View) getView().getParent()).getId(),
                FavoritesCallback.newInstance(tagText)).addToBackStack(null).commit();
    }
}
