package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.profile.ui.widget.ProfileToolbar;

/**
 * Forwards the follow button's clicks to the toolbar callback: a followed user is unfollowed, any
 * other user followed.
 */
public class ProfileToolbarProgressListener implements YdProgressButton.ProgressButtonListener {

    final ProfileToolbar toolbar;

    public ProfileToolbarProgressListener(ProfileToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onSelectedClick(View view) {
        ProfileToolbar.getCallback(toolbar).unfollow();
    }

    @Override
    public void onUnselectedClick(View view) {
        ProfileToolbar.getCallback(toolbar).follow();
    }
}
