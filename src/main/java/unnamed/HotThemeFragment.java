/*
 * Shows the hot themes tab: a list backed by ThemeListAdapter, and an empty-state background that
 * swaps visibility with it. The presenter owns the data and calls back through the HotThemeView
 * methods. The adapter holds the presenter's own list, so refreshHot only needs to notify it.
 * setPresenter must run before onCreateView, because initViews hands the presenter to the adapter
 * and starts the first load.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.R;
import com.wellatro.news.widget.YdNewsEmptyBackground;

import java.util.List;

public class HotThemeFragment extends ChannelFragment implements ThemeContract.HotThemeView {

    private Activity activity;
    private View rootView;
    private PullToRefreshListView listView;
    ThemeContract.ThemePresenterContract presenter;
    ThemeListAdapter adapter;
    private YdNewsEmptyBackground emptyView;

    public void setPresenter(ThemeContract.ThemePresenterContract presenter) {
        this.presenter = presenter;
        // Registers as the hot view so the presenter's callbacks reach this fragment.
        this.presenter.setHotView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_hot_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes each loaded item's subscribed flag from ChannelManager, then redraws the
        // list.
        presenter.refreshHotThemes();
    }

    private void initViews() {
        emptyView = (YdNewsEmptyBackground) rootView.findViewById(R.id.fl_empty_tip);
        emptyView.setOnClickListener(new HotEmptyClickListener(this));

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lvRecommendThemes);
        // Pull gestures are off, so loads start from initViews or from the empty-view tap.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new ThemeListAdapter(0, presenter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotItemClickListener(this));
        // Runs last because loadHotThemes calls hideEmpty, which needs emptyView to be found
        // already.
        presenter.loadHotThemes();
    }


    @Override
    public void showHotThemes(List<ThemeItem> themeItems) {
        adapter.setItems(themeItems);
    }

    @Override
    public void refreshHot() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

}
