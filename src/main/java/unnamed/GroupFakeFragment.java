/*
 * Channel fragment for groups of type group_fake. It uses the untitled-group layout, a fake-group
 * toolbar and status bar padding, and adds a back button handled by GroupFakeBackClickListener.
 * While attached, it keeps the host as backListener, but only if the host implements
 * GroupWithoutTitleFragment.BackListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.R;

public class GroupFakeFragment extends BaseChannelFragment {
    private static final String TAG = GroupWithoutTitleFragment.class.getSimpleName();
    private ImageView backButton;
    GroupWithoutTitleFragment.BackListener backListener = null;

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 currentGroup) {
        return currentGroup != null && "group_fake".equalsIgnoreCase(currentGroup.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        sourceName = "uiNaviChn";
        View view = createContentView(inflater, container, R.layout.app_group_without_title_fragment);
        initViews((FrameLayout) view, new NaviBarStyleCallback(this));
        // The back button id comes from the ad module's resources. If the layout lacks that view,
        // the next line throws.
        backButton = (ImageView) view.findViewById(com.wellatro.ad.R.id.backBtn);
        backButton.setOnClickListener(new GroupFakeBackClickListener(this));
        return view;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_group_fake;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach, so the listener is already set during base-class attach
        // work. A context that does not implement the interface leaves it null.
        if (context instanceof GroupWithoutTitleFragment.BackListener) {
            backListener = (GroupWithoutTitleFragment.BackListener) context;
        }
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment stops referencing the old host.
        backListener = null;
        super.onDetach();
    }
}
