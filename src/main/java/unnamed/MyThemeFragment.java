/*
 * Shows the my themes tab, which switches among three states: the theme list, an empty-state
 * layout with a link to the hot tab, and a network-error background that retries on tap.
 * ThemePresenter drives the switching through the MyThemeView methods and fills the adapter with
 * its own myThemes list. Unlike the hot tab, nothing loads when the views are built;
 * ThemePresenter.onTabSelected(1) starts the load. setPresenter must run before onCreateView so
 * the adapter gets a presenter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

@NBSInstrumented
public class MyThemeFragment extends ChannelFragment implements View.OnClickListener, ThemeContract.MyThemeView {
    private Activity activity;
    private View rootView;
    private PullToRefreshListView listView;
    ThemeContract.ThemePresenterContract presenter;
    ThemeListAdapter adapter;
    private YdLinearLayout emptyLayout;//empty state tips layout
    private YdTextView emptyTipView;
    private YdTextView goDiscoverView;
    private YdNewsEmptyBackground emptyBackground;

    public void setPresenter(ThemeContract.ThemePresenterContract presenter) {
        this.presenter = presenter;
        // Registers as the my view so the presenter's callbacks reach this fragment.
        this.presenter.setMyView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_my_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the subscribed flags on items already loaded; with no items it only triggers a
        // redraw.
        presenter.refreshMyThemes();
    }

    private void initViews() {
        emptyBackground = (YdNewsEmptyBackground) rootView.findViewById(R.id.fl_empty_tip);
        emptyBackground.setOnClickListener(new MyEmptyClickListener(this));

        emptyLayout = (YdLinearLayout) rootView.findViewById(R.id.llEmptyLayout);
        emptyTipView = (YdTextView) rootView.findViewById(R.id.tvEmptyTip);
        goDiscoverView = (YdTextView) rootView.findViewById(R.id.tvGoToDiscover);
        // The fragment itself handles this tap in onClick.
        goDiscoverView.setOnClickListener(this);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lvMyThemes);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Tab type 1 makes ThemeBookClickListener pass 1 as the tab index, so the presenter looks
        // items up in myThemes.
        adapter = new ThemeListAdapter(1, presenter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyItemClickListener(this));
    }

    @Override
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showMyThemes(List<ThemeItem> themeItems) {
        // Hides the empty layout but not the error background; loadMyThemes and a successful
        // response hide that first through hideNetworkError.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setItems(themeItems);
    }

    @Override
    public void refreshMy() {
        // Guards calls that arrive before onCreateView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError() {
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkError() {
        // Leaves the list and the empty layout as they were; the next show call sets them.
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void hideAll() {
        // ThemePresenter.onTabSelected calls this before it sends a reload, so none of the three
        // states shows while loading.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvGoToDiscover:
                //set Hot fragment to be selected
                ((HotThemeAndMyThemeActivity) getActivity()).setHotFragmentChoosed();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
