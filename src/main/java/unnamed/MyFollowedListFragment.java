/*
 * List fragment that hosts a MyFollowedItemRecyclerView, passes it the arguments from its parent
 * fragment and its action listener, and asks it to reload content with refreshContent(true). When
 * its view is destroyed it stops any fetching and dismisses its dialog before the base class tears
 * the view down.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.ui.navibar.MyFollowedItemRecyclerView;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Child list of WellatroHaoFragment. Its content refreshes on every resume, on a refresh request,
 * and on applyToolbarPadding.
 */
public class MyFollowedListFragment extends BaseNewsListFragment<MyFollowedItemRecyclerView> {

  private View loadingView;
  private MyFollowedListFragment.ActionListener actionListener = new ActionListenerAdapter(this);
  private SimpleDialog dialog;

  public MyFollowedListFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // listView is configured only after the base onCreateView has built the root view.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    loadingView = rootView.findViewById(R.id.loadingAnimation);

    // The bundle carries the channel id, name, url and need_entrances values that
    // WellatroHaoFragment sets.
    Bundle bundle = getArguments();
    listView.setParams(bundle);
    listView.setActionListener(actionListener);
    return rootView;
  }

  @Override
  protected int getLayoutResource() {
    return com.wellatro.news.R.layout.yidianhao_recyclerview;
  }

  @Override
  protected void releaseResources() {

  }

  @Override
  public void onRefresh(boolean checkNewItems) {
    listView.refreshContent(true);
  }

  public void onRetry() {

  }

  public void onScrolled(int dy) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // listView can be null here if no view has been created yet, in which case the refresh is
    // skipped.
    if (listView != null) {
      listView.refreshContent(true);
    }
  }

  @Override
  public void applyToolbarPadding() {
    listView.refreshContent(true);
  }

  @Override
  public void onDestroyView() {
    // Fetching stops before super.onDestroyView, while listView is still set.
    if (listView != null) {
      listView.stopFetching();
    }
    if (dialog != null) {
      dialog.dismiss();
    }
    super.onDestroyView();
  }

  public interface ActionListener {
  }
}
