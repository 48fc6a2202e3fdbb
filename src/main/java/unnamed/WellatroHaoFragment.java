/*
 * Top-level channel fragment that shows a header with a button and embeds a MyFollowedListFragment
 * as a child for the list. onCreateView copies the channel's id, name and url into the child's
 * arguments, adds the child once and registers a night-mode receiver that onDestroy unregisters.
 * Both onResume and that receiver restyle the status bar from NightModePrefs. Back presses switch
 * to the home tab when a NavibarHomeActivity hosts the fragment.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter.ActionBuilder;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class WellatroHaoFragment extends ChannelFragment implements BackPressHandler {

  private MyFollowedListFragment recyclerFragment;
  private Channel channel;
  private BroadcastReceiver channelReceiver;

  /**
   * The channel is stored in the arguments under "channel", and onCreateView reads it back from
   * there.
   */
  public static WellatroHaoFragment newInstance(Channel channel) {
    WellatroHaoFragment instance = new WellatroHaoFragment();
    Bundle args = new Bundle();
    args.putSerializable("channel", channel);
    instance.setArguments(args);
    return instance;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = createContentView(inflater, container, R.layout.fragment_wellatro_hao);
    setupButton(rootView);
    channel = (Channel) getArguments().getSerializable("channel");
    recyclerFragment = new MyFollowedListFragment();
    Bundle bundle = new Bundle();
    if (channel != null) {
      bundle.putString("channelid", channel.channelId);
      bundle.putString("channelname", channel.name);
      bundle.putString("url", channel.url);
    }
    // need_entrances is always true here, whatever the channel.
    bundle.putBoolean("need_entrances", true);
    recyclerFragment.setArguments(bundle);
    // The child is added only when the container is empty, so a child the fragment manager has
    // restored is not added twice. The synchronous commit makes the child present at once and does
    // not fail if state has already been saved.
    if (getChildFragmentManager().findFragmentById(R.id.yidianhao_content_container) == null) {
      getChildFragmentManager().beginTransaction().add(R.id.yidianhao_content_container, recyclerFragment).commitNowAllowingStateLoss();
    }
    // The receiver is registered once per fragment instance, and onDestroy unregisters the same
    // reference.
    if (channelReceiver == null) {
      channelReceiver = ReceiverRegistry.registerNightModeReceiver(getActivity(), new ChannelUpdateReceiver(this));
    }
    return rootView;
  }

  private void setupButton(View rootView) {
    View button = rootView.findViewById(R.id.btn_yidianhao);
    // When StatusBarUtil reports a version below KitKat, the title and the button lose their top
    // margins. Both views' layout params must be FrameLayout.LayoutParams, or the casts throw.
    if (!StatusBarUtil.isKitKatOrAbove()) {
      TextView titleView = (TextView) rootView.findViewById(R.id.yidianhao_title);
      FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) titleView.getLayoutParams();
      layoutParams1.topMargin = 0;
      titleView.setLayoutParams(layoutParams1);
      FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) button.getLayoutParams();
      layoutParams2.topMargin = 0;
      button.setLayoutParams(layoutParams2);
    }
    button.setOnClickListener(new FragmentClickListener(this));
  }

  @Override
  protected int getToolbarLayoutRes() {
    return R.layout.toolbar_fragment_my_followed;
  }

  @Override
  protected boolean needsStatusBarPadding() {
    return true;
  }

  @Override
  public void onDestroy() {
    ReceiverRegistry.unregisterNightModeReceiver(getActivity(), channelReceiver);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resets the application-wide isInYidianhaoChannel flag each time this fragment resumes.
    HipuApplication.getInstance().isInYidianhaoChannel = false;
    applyStatusBar(NightModePrefs.getInstance().isNightMode());
    // Only a host activity that implements FragmentSelectionListener is told which fragment is
    // selected.
    if (getActivity() instanceof FragmentSelectionListener) {
      ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
    }
  }

  @Override
  public boolean onBackPressed() {
    // Returns the activity's answer when it is a NavibarHomeActivity. Otherwise false tells the
    // caller the press was not consumed.
    if (getActivity() instanceof NavibarHomeActivity) {
      NavibarHomeActivity activity = (NavibarHomeActivity) getActivity();
      return activity.switchTabToHome();
    }
    return false;
  }

  /**
   * Called from the header button. It opens the discover page in a web activity with a fixed
   * title, then reports the page view.
   */
  final void applyToolbarPadding() {
    HipuWebViewActivity.launchActivity(getActivity(), "http://m.news-app.example/mp/discover", "top", "一点号", null, null);
    reportPageView();
  }

  private void reportPageView() {
    new ActionBuilder(ActionMethod.CLICK_H5PAGE).setPage(Page.NavibarWemedia).setCard(Card.CardCreateMoreYidianhao).send();
  }
}
