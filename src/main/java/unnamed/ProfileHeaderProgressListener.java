package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;

/**
 * Forwards the follow button's start and finish to the header callback as the start and end of a
 * follow request.
 */
public class ProfileHeaderProgressListener implements YdProgressButton.ProgressButtonListener {

    final ProfileUserHeader header;

    public ProfileHeaderProgressListener(ProfileUserHeader header) {
        this.header = header;
    }

    @Override
    public void onSelectedClick(View view) {
        ProfileUserHeader.getCallback(header).startFollowRequest();
    }

    @Override
    public void onUnselectedClick(View view) {
        ProfileUserHeader.getCallback(header).finishFollowRequest();
    }
}
