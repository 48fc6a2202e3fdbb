/*
 * Channel screen with a back button for groups whose fromId is groupext5 or group_fake. The host
 * becomes the back listener when it implements BackListener; it is set in onAttach and cleared in
 * onDetach. The back button's listener reads it at click time, so a click while detached does
 * nothing.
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

public class GroupWithoutTitleFragment extends BaseChannelFragment {
    private static final String TAG = GroupWithoutTitleFragment.class.getSimpleName();
    private ImageView backButton;
    /**
     * Null unless the attached context implements BackListener.
     */
    BackListener backListener = null;

    public interface BackListener {
        void goBack();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 channelGroup) {
        // Null groups are rejected; fromId comparisons ignore case, so GroupExt5 is also accepted.
        return channelGroup != null && ("groupext5".equalsIgnoreCase(channelGroup.fromId) || "group_fake".equalsIgnoreCase(channelGroup.fromId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.sourceName = "uiNaviChn";
        View rootView = createContentView(inflater, container, R.layout.app_group_without_title_fragment);
        initViews((FrameLayout) rootView, new BackListenerCallback(this));
        this.backButton = (ImageView) rootView.findViewById(com.wellatro.ad.R.id.backBtn);
        this.backButton.setOnClickListener(new GroupWithoutTitleBackClickListener(this));
        // The group argument is not read; when the tab strip exists, its highlighted text is set
        // to white.
        applyTitleColor(this.group);
        return rootView;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_group_without_title;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    private void applyTitleColor(ChannelGroup3 channelGroup) {
        if (this.tabStrip != null) {
            this.tabStrip.setHighLightTextColor(getResources().getColor(R.color.text_white));
        }
    }

    @Override
    public void onAttach(Context context) {
        // A host that does not implement BackListener leaves the field null, so the back button
        // does nothing.
        if (context instanceof BackListener) {
            this.backListener = (BackListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so no click after detaching reaches the old host.
        this.backListener = null;
        super.onDetach();
    }
}
