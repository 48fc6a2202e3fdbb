/*
 * Channel fragment for groups of type groupext3. In onCreate it reads a source id from the "f"
 * argument. That id selects the movie or common content layout and the matching toolbar, and it
 * decides whether any group is accepted at all.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

public class GroupExt3Fragment extends BaseChannelFragment {
    private static final String TAG = GroupExt3Fragment.class.getSimpleName();

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Requires a non-null arguments bundle. The value must be set here because onCreateView
        // and getToolbarLayoutRes both read it later.
        this.groupFromId = getArguments().getString("f");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        sourceName = "uiNaviChn";
        View view;
        if (ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(this.groupFromId)) {
            view = createContentView(inflater, container, R.layout.app_group_ext3_fragment_movie);
        } else {
            view = createContentView(inflater, container, R.layout.app_group_ext3_fragment_common);
        }

        initViews((FrameLayout) view, new GroupExt3BarListener(this));
        return view;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(this.groupFromId) ? R.layout.toolbar_fragment_group_ext3_movie_layout : R.layout.toolbar_fragment_group_ext3_common_layout;
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 currentGroup) {
        // Rejects every group when either this fragment's source id or the group's own fromId
        // equals the primary code. Otherwise only groupext3 types pass, compared
        // case-insensitively.
        if (currentGroup != null && !ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(this.groupFromId) && !ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(currentGroup.fromId)) {
            return "groupext3".equalsIgnoreCase(currentGroup.type);
        } else {
            return false;
        }
    }
}
