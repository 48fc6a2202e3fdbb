/*
 * Forwards tab selection changes to the profile feed activity. It passes true for a newly selected
 * tab and false for the tab losing selection, and reselecting a tab does nothing.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.wellatro.news.ui.navibar.ProfileFeedFriendActivity;

public class ProfileFeedTabListener
  implements TabLayout.OnTabSelectedListener
{
  final ProfileFeedFriendActivity activity;

  public ProfileFeedTabListener(ProfileFeedFriendActivity activity) {
    this.activity = activity;
  }

  public void onTabSelected(TabLayout.Tab tab) {
    ProfileFeedFriendActivity.onTabSelectionChanged(this.activity, tab, true);
  }

  public void onTabUnselected(TabLayout.Tab tab) {
    ProfileFeedFriendActivity.onTabSelectionChanged(this.activity, tab, false);
  }

  public void onTabReselected(TabLayout.Tab tab)
  {
  }
}
