/*
 * Fragment base that wraps a page layout in a shared frame with content, toolbar and cover
 * containers. createContentView inflates the frame and places the page layout in the content
 * container. Subclasses can then supply a cover and a toolbar through hooks that default to none.
 * When a subclass asks for status bar handling, the toolbar is stretched under the status bar and
 * either a fake status bar or a light or dark status bar style is applied. Once the activity is
 * created, the registered OnDoneListener is told.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.common.R;
import com.wellatro.news.ui.SwipeBackLayout;

import java.lang.reflect.Field;

public class ToolbarFragment extends BaseFragment {
    private FrameLayout rootLayout;
    private FrameLayout contentContainer;
    private FrameLayout toolbarContainer;
    private FrameLayout coverContainer;

    private OnDoneListener listener;

    protected String pageName = "undefined";

    public View createContentView(LayoutInflater inflater, ViewGroup container, int layoutResID) {
        // The API level decides which frame layout is inflated; setSwipeGestureEnabled does
        // nothing if the frame has no swipe view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout = (FrameLayout) inflater.inflate(R.layout.base_activity_layout_without_swipe, container, false);
        } else {
            rootLayout = (FrameLayout) inflater.inflate(R.layout.base_activity_layout, container, false);
        }
        contentContainer = (FrameLayout) rootLayout.findViewById(R.id.base_content_container);
        coverContainer = (FrameLayout) rootLayout.findViewById(R.id.cover_container);

        inflater.inflate(layoutResID, contentContainer, true);

        initToolbar(inflater);
        // The swipe gesture starts disabled; a subclass can enable it again after this returns.
        setSwipeGestureEnabled(false);
        return rootLayout;
    }

    private void initToolbar(LayoutInflater inflater) {
        toolbarContainer = (FrameLayout) rootLayout.findViewById(R.id.base_toolbar_container);
        int coverLayoutId = getCoverLayoutRes();
        View coverView = getCoverView();
        // A cover layout id takes priority; the view from getCoverView is added only when no id is
        // given.
        if (coverLayoutId != -1) {
            inflater.inflate(coverLayoutId, coverContainer, true);
        } else if (coverView != null) {
            coverContainer.addView(coverView);
        }
        int layoutId = getToolbarLayoutRes();
        if (layoutId != -1) {
            inflater.inflate(layoutId, toolbarContainer, true);
        }
        // Nothing below runs unless a subclass makes needsStatusBarPadding return true.
        if (needsStatusBarPadding()) {
            if (StatusBarUtil.isKitKatOrAbove()) {
                applyToolbarPadding();
            }
            // Without dark mode support, a fake status bar is added if shouldApplyToolbarStyle
            // allows; with it, the status bar style follows the stored night mode.
            if (!StatusBarUtil.isDarkModeSupported()) {
                if (shouldApplyToolbarStyle()) {
                    StatusBarUtil.addFakeStatusBar(toolbarContainer);
                }
            } else {
                applyStatusBar(NightModePrefs.getInstance().isNightMode());
            }
        }
    }

    // Extends the toolbar below the status bar: taller if it has a fixed height, padded otherwise
    private void applyToolbarPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Only the first child is adjusted, so this must run after the toolbar layout has been
        // inflated.
        View toolbarLayout = toolbarContainer.getChildAt(0);
        if (toolbarLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
            // A fixed 48-pixel toolbar under a 24-pixel status bar becomes 72 pixels tall; wrap or
            // match heights are not positive and get top padding instead.
            if (layoutParams.height > 0) {
                layoutParams.height += statusBarHeight;
                toolbarLayout.setLayoutParams(layoutParams);
            } else {
                toolbarLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    protected boolean needsStatusBarPadding() {
        return false;
    }

    protected int getToolbarLayoutRes() {
        return -1;
    }

    protected int getCoverLayoutRes() {
        return -1;
    }

    public View getCoverView() {
        return null;
    }

    protected boolean shouldApplyToolbarStyle() {
        return true;
    }

    protected void setSwipeGestureEnabled(boolean enable) {
        SwipeBackLayout swipeBackView = (SwipeBackLayout) rootLayout.findViewById(R.id.swipe_back_view);
        if (swipeBackView != null) {
            swipeBackView.setEnableGesture(enable);
        }
    }

    protected void onBack(View backView) {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isStatusBarDark() {
        return true;
    }

    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected void applyStatusBar(boolean isNightMode) {
        // In night mode the light status bar is cleared when the bar is translucent and set
        // otherwise; by day it is set when isStatusBarDark is true. With the defaults, night
        // clears it and day sets it.
        if (isNightMode) {
            if (isStatusBarTranslucent()) {
                StatusBarUtil.clearLightStatusBar(getActivity());
            } else {
                StatusBarUtil.setLightStatusBar(getActivity());
            }
        } else if (isStatusBarDark()) {
            StatusBarUtil.setLightStatusBar(getActivity());
        } else {
            StatusBarUtil.clearLightStatusBar(getActivity());
        }
    }

    public void setOnDoneListener(OnDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after the fragment's view has been created, so the listener can reach its views.
        if (listener != null) {
            listener.onDone(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the support Fragment's child FragmentManager through reflection
        try {
            // Any reflection failure is rethrown unchecked, so onDetach fails if the support
            // Fragment class has no such field.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public interface OnDoneListener<T extends ToolbarFragment> {
        void onDone(T fragment);
    }
}
