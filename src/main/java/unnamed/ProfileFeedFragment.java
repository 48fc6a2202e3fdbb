/*
 * Shows a user's activity feed in a RecyclerView and serves as the view for a ProfileContract
 * presenter. onCreateView builds the list, starts the presenter and registers for EventBus events,
 * while FeedScrollListener asks the presenter for more pages. Results arrive through
 * showActivityListData and setLoadingIndicator. Bus events about likes, replies and follow changes
 * update adapter items in place. The presenter must be set before onCreateView, because initViews
 * hands it to the adapter and start() runs only when it is non-null.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFeedFragment extends BaseFragment implements ProfileContract.View {
    private View loadingView;
    private RecyclerView recyclerView;
    private ProfileFeedAdapter adapter;
    private boolean isMyProfile = false;
    /**
     * Read by FeedScrollListener to allow paging; it starts true.
     */
    boolean hasMore = true;
    ProfileContract.Presenter presenter;

    /**
     * The presenter is stored through setOnDoneListener.
     */
    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        setOnDoneListener(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_feed_fragment_layout, container, false);
        initViews(view);
        if (presenter != null) {
            presenter.start();
        }
        // The check keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new ProfileFeedShownEvent());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop once the view is gone even
        // if the fragment lives on.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static ProfileFeedFragment newInstance() {
        return new ProfileFeedFragment();
    }

    private void initViews(View rootView) {
        loadingView = rootView.findViewById(com.wellatro.ad.R.id.loadingAnimation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.contentView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives isMyProfile and the presenter at construction, so setMyProfile and
        // setPresenter must be called before the view is created.
        adapter = new ProfileFeedAdapter(recyclerView, presenter, isMyProfile, 121);

        recyclerView.addOnScrollListener(new FeedScrollListener(this, layoutManager));
        recyclerView.setAdapter(adapter);
    }

    public void setOnDoneListener(ProfileContract.Presenter onDoneListener) {
        presenter = onDoneListener;
    }

    @Override
    public boolean isAlive() {
        // False when the fragment is detached, has no activity, or its activity is finishing.
        return !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Ignored when the fragment is detached or before initViews has found the loading view.
        if (!isDetached() && loadingView != null) {
            loadingView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEmptyView(boolean emptyStatus) {
    }

    @Override
    public void showUserInfoData(UserInfo userInfo) {

    }

    @Override
    public void showActivityListData(List data, boolean isFirstPage) {
        // Requires the adapter, so it must only be called after onCreateView.
        adapter.setItems(data, isFirstPage);
    }

    @Override
    public void showError(int rc) {

    }

    @Override
    public void setMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    /**
     * One subscription for the IBaseEvent type, delivered on the main thread and dispatched by
     * instanceof. TitledFlagEvent applies only when its disabled flag is set, passing its title
     * and checked values to updateFollowStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent e) {
        if (e instanceof CommentLikeEvent) {
            CommentLikeEvent event = (CommentLikeEvent) e;
            adapter.updateFeedStatus(event.commentId, event.isAction, event.likeCount);
        } else if (e instanceof ReplyLikeEvent) {
            ReplyLikeEvent event = (ReplyLikeEvent) e;
            adapter.updateItemValue(event.getId(), event.getValue());
        } else if (e instanceof FollowStatusEvent) {
            FollowStatusEvent event = (FollowStatusEvent) e;
            adapter.updateFollowStatus(event.getUserId(), event.isFollowed());
        } else if (e instanceof ProfileRefreshEvent) {
            adapter.refreshProfile();
        } else if (e instanceof TitledFlagEvent && ((TitledFlagEvent) e).disabled) {
            adapter.updateFollowStatus(((TitledFlagEvent) e).title, ((TitledFlagEvent) e).checked);
        }
    }
}
