/*
 * Channel fragment for ordinary groups. It accepts any non-null group whose type is not groupext3,
 * groupext4 or group, inflates the common layout and toolbar, and attaches a
 * GroupCommonBarListener. It also manages an expand button whose visibility follows the current
 * group. setGroupId reapplies the same visibility rule after the group changes, so the button
 * stays in step with the group.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

public class GroupCommonFragment extends BaseChannelFragment {
    private static final String TAG = GroupCommonFragment.class.getSimpleName();
    private View expandButton;
    /**
     * Created once per fragment and reused each time the expand button becomes visible.
     */
    View.OnClickListener expandListener = new ExpandClickListener(this);

    @Override
    public boolean acceptsGroup(ChannelGroup3 currentGroup) {
        return currentGroup != null
                && !"groupext3".equalsIgnoreCase(currentGroup.type)
                && !"groupext4".equalsIgnoreCase(currentGroup.type)
                && !"group".equalsIgnoreCase(currentGroup.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        sourceName = "uiNaviChn";
        View view = createContentView(inflater, container, R.layout.app_group_common_fragment);
        initViews((FrameLayout) view, new GroupCommonBarListener(this));
        expandButton = view.findViewById(R.id.imv_channel_expand);
        // The button is hidden for groups this fragment does not accept and for invisible groups.
        // Otherwise it is shown and given the click handler.
        if (!acceptsGroup(group)) {
            expandButton.setVisibility(View.GONE);
        } else if (group == null || group.visible) {
            expandButton.setVisibility(View.VISIBLE);
            expandButton.setOnClickListener(expandListener);
        } else {
            expandButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_group_common_layout;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public void setGroupId(String tag, String channelId) {
        super.setGroupId(tag, channelId);
        // The button is null if the group is set before onCreateView. In that case onCreateView
        // applies the same rule once the view exists.
        if (expandButton != null) {
            if (!acceptsGroup(group)) {
                expandButton.setVisibility(View.GONE);
            } else if (group == null || group.visible) {
                expandButton.setVisibility(View.VISIBLE);
                expandButton.setOnClickListener(expandListener);
            } else {
                expandButton.setVisibility(View.GONE);
            }
        }
    }
}
