package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.feed.WellatroHaoRecyclerView;

import java.util.List;

/**
 * The presenter must be set through setPresenter before onCreateView, which calls
 * presenter.start().
 */
public class WellatroHaoFeedFragment extends ChannelFragment implements ListControlCallback, WellatroHaoContract.FeedView {

    WellatroHaoContract.FeedPresenter presenter;

    WellatroHaoRecyclerView recyclerView;
    private WellatroHaoAdapter adapter;
    private View loadingView;
    private View tutorialView;
    private ViewGroup rootView;

    @Override
    public void setPresenter(WellatroHaoContract.FeedPresenter presenter) {
        // Stored through setOnDoneListener.
        this.setOnDoneListener(presenter);
    }

    public static WellatroHaoFeedFragment newInstance() {
        return new WellatroHaoFeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = (ViewGroup) inflater.inflate(R.layout.news_list_fragment_layout, container, false);
        initViews();
        // start runs after initViews, so the adapter and list already exist when the presenter
        // calls back.
        presenter.start();
        return rootView;
    }

    private void initViews() {
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.listStub);
        // The layout resource must be set before stub.inflate() below.
        stub.setLayoutResource(R.layout.news_list_component_yidianhao_recycler);

        loadingView = rootView.findViewById(com.wellatro.ad.R.id.loadingAnimation);
        tutorialView = rootView.findViewById(R.id.tutorialEntrance);
        tutorialView.setOnClickListener(new TutorialClickListener(this));

        recyclerView = (WellatroHaoRecyclerView) stub.inflate();
        // The last argument is the skin primary colour returned by getPrimaryColor.
        recyclerView.setLoadingProxyParams(R.string.ptr_release_label, R.string.ptr_refreshing_label, R.string.ptr_pull_label,
                getPrimaryColor("g181"));
        recyclerView.setPresenterListener(new FragmentPresenterListener(this));
        recyclerView.setEmptyViewInfo(R.layout.newslist_empty_tip, R.string.empty_tip, R.drawable.empty_message);

        final RecyclerView refreshableView = recyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clear the horizontal padding
        recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, recyclerView.getPaddingBottom());

        // The adapter casts the presenter to NewsListPresenter, so the presenter must be of that
        // type.
        adapter = new WellatroHaoAdapter(getActivity(), presenter);
        refreshableView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(boolean fromButton) {
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void applyToolbarPadding() {
        if (recyclerView != null) {
            recyclerView.getRefreshableView().scrollToPosition(0);
            if (!recyclerView.isRefreshing()) {
                if (recyclerView.getRefreshableView() != null) {
                    ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                recyclerView.setRefreshing();
            }
        }
    }

    @Override
    public void setScrollState(int position) {
        if (presenter != null) {
            presenter.onPositionChanged(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    public void onPageEntered() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPageHidden() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped and cleared first. The pull listener is then detached, because
        // FragmentPresenterListener uses presenter without a null check.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
        if (recyclerView != null) {
            recyclerView.setPresenterListener(null);
        }
    }

    public void setOnDoneListener(WellatroHaoContract.FeedPresenter listener) {
        this.presenter = listener;
    }

    @Override
    public boolean isAlive() {
        // Alive means attached, with an activity that is not finishing. FeedUpdateCallback does
        // nothing otherwise.
        return !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (!isDetached() && loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateEmptyView(boolean status) {
        if (!isDetached() && recyclerView != null) {
            recyclerView.setEmptyView(status);
        }
    }

    @Override
    public void handleEvent(int eventTypeLastMsg, Object... objectTypeToken) {
        if (!isDetached() && recyclerView != null) {
            recyclerView.handleEvent(eventTypeLastMsg, objectTypeToken);
        }
    }

    @Override
    public void showEmptyTutorial(boolean status) {
        if (!isDetached() && recyclerView != null && tutorialView != null) {
            recyclerView.setVisibility(status ? View.GONE : View.VISIBLE);
            tutorialView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (!isDetached() && recyclerView != null) {
            recyclerView.setRefeshComplete();
        }
    }

    @Override
    public int[] getLoadState() {
        // Returns null when detached or before initViews. FeedUpdateCallback treats null as a state
        // to poll only while presenter.position is 1.
        return !isDetached() && recyclerView != null ? recyclerView.getLoadState() : null;
    }

    @Override
    public void stopScrolling() {
        // adapter is set last in initViews, so a non-null adapter means recyclerView is set too.
        if (!isDetached() && adapter != null) {
            recyclerView.getRefreshableView().stopScroll();
            // RecyclerView does not accept change notifications while computing layout, so the tip
            // is skipped then.
            if (!recyclerView.getRefreshableView().isComputingLayout()) {
                adapter.showLoadFinishedTip();
            }
        }
    }


    @Override
    public void showItems(List<NewsItem2> items, boolean autoApply) {
        if (!isDetached() && adapter != null) {
            // setItems rebuilds every row, so a full notifyDataSetChanged follows.
            adapter.setItems(items, autoApply);
            adapter.notifyDataSetChanged();
        }
    }


    private int getPrimaryColor(String packageName) {
        return ResourceUtil.getColor2(SkinManager.getInstance().getPrimaryColor());
    }

    public String getPageId() {
        return "-994";
    }

    public interface PresenterListener {
        void onPullRefresh();

        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
}
