/*
 * Channel screen for groups of the no-icon type: it builds the content and toolbar, hides the tab
 * strip and gives the expand button an enlarged touch area. A click on the expand button opens
 * channel editing. lastClickTime is package-private state read and written by
 * ChannelEditClickListener to drop repeated clicks.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

public class GroupNoIconFragment extends BaseChannelFragment {
    private static final String TAG = GroupNoIconFragment.class.getSimpleName();
    private View expandButton;
    /**
     * Milliseconds of the last accepted edit click; starting at 0, the first click always passes
     * the one-second check.
     */
    long lastClickTime;

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.sourceName = "uiNaviChn";
        FrameLayout root = (FrameLayout) createContentView(inflater, container, R.layout.app_group_no_icon_or_search_fragment_common);
        initViews(root, new GroupNaviBarCallback(this));
        View.OnClickListener ec = new ChannelEditClickListener(this);
        this.expandButton = root.findViewById(R.id.imv_channel_expand);
        // Screen density truncated to an int, used to scale the extra touch margins.
        int sp12 = (int) ScreenUtils.getDensity();
        View touchView = (View) this.expandButton.getParent();
        // Enlarge the touch area of the expand button
        Rect bounds = new Rect();
        // With a density of 2 the hit area reaches 14 px above, 40 px below and 6 px to each side
        // of the button.
        bounds.top = this.expandButton.getTop() - (sp12 * 7);
        bounds.bottom = this.expandButton.getBottom() + (sp12 * 20);
        bounds.left = this.expandButton.getLeft() - (sp12 * 3);
        bounds.right = (sp12 * 3) + this.expandButton.getRight();
        touchView.setTouchDelegate(new TouchDelegate(bounds, this.expandButton));
        // This touch listener returns false, so the edit click listener set next still fires.
        this.expandButton.setOnTouchListener(new ChannelTouchListener(this));
        this.expandButton.setOnClickListener(ec);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so tabStrip is read only after initViews has built the content.
        this.tabStrip.setVisibility(View.GONE);
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_group_no_icon_or_search_layout;
    }

    protected boolean isNaviBarHidden() {
        return true;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 channelGroup) {
        // Accepts only non-null groups whose type equals TYPE_NO_ICON ignoring case, the same
        // groups GloryChannelFragment rejects by type.
        return channelGroup == null ? false : ChannelGroup3.TYPE_NO_ICON.equalsIgnoreCase(channelGroup.type);
    }

    protected boolean hasChannelExpandButton() {
        return true;
    }
}
