/*
 * Holds a row that has a follow button. The constructor attaches the given click listener to the
 * button and applies the current skin's tertiary background. The night mode subscriber reapplies
 * that background on the main thread, but only after the holder has been registered with EventBus.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowViewHolder extends RecyclerView.ViewHolder{
    TextView followButton = null;
    View.OnClickListener clickListener;

    public FollowViewHolder(View v,View.OnClickListener onClickListener) {

        super(v);
        clickListener = onClickListener;
        followButton = (TextView) v.findViewById(R.id.follow_add_btn);
        followButton.setOnClickListener(onClickListener);

        // Applied at construction so the button has the right skin before the first night mode
        // event arrives.
        applyFollowBackground();
    }

    /**
     * Priority 100 places this subscriber ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NightModeChangedEvent event) {
                        applyFollowBackground();
    }

    private void applyFollowBackground() {
        followButton.setBackgroundResource(SkinManager.getInstance().getTertiaryBackground());
    }

}
