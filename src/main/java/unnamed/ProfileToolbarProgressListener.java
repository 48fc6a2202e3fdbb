package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.profile.ui.widget.ProfileToolbar;

/**
 * Forwards the follow button's start and finish to the toolbar callback as the start and end of a
 * follow request.
 */
public class ProfileToolbarProgressListener implements YdProgressButton.ProgressButtonListener {

    final ProfileToolbar toolbar;

    public ProfileToolbarProgressListener(ProfileToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onSelectedClick(View view) {
        ProfileToolbar.getCallback(toolbar).startFollowRequest();
    }

    @Override
    public void onUnselectedClick(View view) {
        ProfileToolbar.getCallback(toolbar).finishFollowRequest();
    }
}
