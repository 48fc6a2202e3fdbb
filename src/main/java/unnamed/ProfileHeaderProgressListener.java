package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;

/**
 * Forwards the follow button's clicks to the header callback: a followed user is unfollowed, any
 * other user followed.
 */
public class ProfileHeaderProgressListener implements YdProgressButton.ProgressButtonListener {

    final ProfileUserHeader header;

    public ProfileHeaderProgressListener(ProfileUserHeader header) {
        this.header = header;
    }

    @Override
    public void onSelectedClick(View view) {
        ProfileUserHeader.getCallback(header).unfollow();
    }

    @Override
    public void onUnselectedClick(View view) {
        ProfileUserHeader.getCallback(header).follow();
    }
}
