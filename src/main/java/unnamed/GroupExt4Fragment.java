/*
 * Channel fragment for groups whose type is groupext4, matched case-insensitively. It inflates its
 * own content and toolbar layouts and passes a GroupExt4BarListener to initViews to configure the
 * top bar.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;

public class GroupExt4Fragment extends BaseChannelFragment {
    private static final String TAG = GroupExt4Fragment.class.getSimpleName();

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 currentGroup) {
        return currentGroup != null && "groupext4".equalsIgnoreCase(currentGroup.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        sourceName = "uiNaviChn";
        View view = createContentView(inflater, container, R.layout.app_group_ext4_fragment);
        // initViews receives the inflated root cast to FrameLayout, so the content layout's root
        // must be a FrameLayout or this cast throws.
        initViews((FrameLayout) view, new GroupExt4BarListener(this));
        return view;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_group_ext4_layout;
    }
}
