/*
 * Fragment that lists users in a RecyclerView and acts as the view side of a follow presenter. The
 * presenter must be set through setPresenter or setOnDoneListener before onCreateView.
 * onCreateView reads the list type from the arguments, builds the adapter around that presenter
 * and calls presenter.start. The presenter sends pages back through showUsers and toggles the
 * loading and empty views. Scrolling near the end asks it for more, and a resume or a
 * TitledFlagEvent asks it to refresh if anything changed. The fragment stays registered with
 * EventBus from onCreateView until onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment  extends ChannelFragment implements FollowContract.View2 {
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;

    /**
     * Holds the last hasMore passed to showUsers. FollowScrollListener reads it and stops
     * requesting pages once it is false.
     */
    boolean hasMore = true;
    private FollowAdapter adapter;
    FollowContract.Presenter presenter;
    /**
     * List type returned by getListType. onCreateView overwrites any value from setFeedType with
     * the follow_page_type argument, which is 0 when that key is missing.
     */
    private int feedType = 0;
    @Override
    public void setPresenter(FollowContract.Presenter presenter) {
        setOnDoneListener(presenter);
    }

    /**
     * Stores the list type in the fragment arguments, where onCreateView reads it back.
     */
    public static FollowFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("follow_page_type", type);
        FollowFragment fra = new FollowFragment();
        fra.setArguments(args);
        return fra;
    }

    public void setFeedType(int type){
        feedType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        feedType  = getArguments().getInt("follow_page_type");
        View view  = inflater.inflate(R.layout.follow_feed_layout,  container,  false);
        initViews(view);
        // Both the adapter and this call use the presenter, so it must be set before the view is
        // created.
        presenter.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshIfChanged();
        }
    }

    private void initViews(View view) {
        loadingView = view.findViewById(com.wellatro.ad.R.id.loadingAnimation);
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(view.getContext()));
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = new FollowAdapter(recyclerView.getContext(),presenter);
        recyclerView.addOnScrollListener(new FollowScrollListener(this, manager));
        recyclerView.setAdapter(adapter);
        ((SwipableVerticalLinearLayout)view.findViewById(R.id.rootView)).setOnSwipingListener(new SwipeCloseListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setOnDoneListener(FollowContract.Presenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public boolean isAlive() {
        // Presenter callbacks check this, so views are not touched once the fragment is no longer
        // added.
        return isAdded() && !isDetached();
    }
    @Override
    public void setLoading(boolean loading) {
        if (isAlive() && (loadingView != null)) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void setError(boolean error) {
        if (isAlive() && emptyView != null) {
            emptyView.setVisibility(error ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUsers(List<UserInfo2> feedInfoList, boolean hasMore, boolean refresh) {
        if (isAlive()) {
            // hasMore is recorded even when there is no adapter yet. When refresh is true, the
            // adapter drops the earlier pages before adding these.
            this.hasMore = hasMore;
            if (adapter != null) {
                adapter.setData(feedInfoList, hasMore, refresh);
            }
        }
    }
    @Override
    public void showError(int msgId) {

    }
    @Override
    public int getListType() {
        return feedType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(TitledFlagEvent event) {
        // Runs on the main thread. Any flag event asks the presenter to reload if its data
        // changed.
        if (event == null || presenter == null) {
            return;
        }
        presenter.refreshIfChanged();
    }

}
