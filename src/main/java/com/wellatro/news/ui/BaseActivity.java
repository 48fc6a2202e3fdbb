/*
 * Base activity that wraps each page's layout in a shared frame with swipe-back, an optional cover
 * layer and a toolbar area, and keeps status bar icons in step with night mode. setContentView is
 * the entry point. It sets status bar flags first, then inflates the frame, puts the page layout
 * into the content container and sets up the cover, swipe-back and toolbar in that order.
 * Subclasses shape this through overridable hooks whose defaults are -1 for layout ids and true
 * for most flags. The toolbar setters do nothing until their views exist. The class also handles
 * permission requests with a rationale dialog, and on destroy it dismisses the dialog and cancels
 * image requests.
 */
package com.wellatro.news.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.base.NightAppCompatActivity;

import unnamed.BackClickListener;
import unnamed.DialogCallback;
import unnamed.FontScale;
import unnamed.ImageUrlBuilder;
import unnamed.LogHelper;
import unnamed.NavigationClickListener;
import unnamed.NightModePrefs;
import unnamed.PermissionRequester;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.SwipeBackListener;
import unnamed.ActivityRecycleManager;

public class BaseActivity extends NightAppCompatActivity {

    /**
     * These toolbar views are bound only when the common toolbar layout is inflated. With a custom
     * getToolbarLayoutId they stay null and the setters below do nothing.
     */
    private Toolbar toolbar;
    private FrameLayout coverContainer;
    private TextView titleView;
    private TextView rightButton;
    /**
     * This rationale dialog is built in checkPermission, then dismissed and cleared in onDestroy.
     */
    public SimpleDialog dialog;

    /**
     * It is looked up by id after the frame is set. Every swipe call checks it for null.
     */
    private SwipeBackLayout swipeBackLayout;
    private FrameLayout toolbarContainer;
    private FrameLayout toolbarContainerLayout;
    /**
     * Holds the page's own layout, which inflateContent attaches to it.
     */
    private FrameLayout contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is not read here; only the logging happens.
        logActivityName();
    }

    /**
     * 日志级别足够低时打印当前Activity名称. A page that overrides this to return false keeps its
     * name out of the log.
     */
    protected boolean logActivityName() {
        // The name is logged only when the LogHelper level is 2 or lower.
        if (LogHelper.getLevel() <= 2) {
            Log.d("ActivityName", getClass().getSimpleName());
        }
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        //透明状态栏
        if (StatusBarUtil.isKitKatOrAbove() && isNightModeAllowed()) {
            applyTranslucentStatusBar();
        }

        // Uses the stored night-mode preference so the status bar icons are correct before any
        // view is inflated.
        if (needsNightModeBar() && isNightModeAllowed()) {
            applyNightMode(NightModePrefs.getInstance().isNightMode());
        }

        // Below API 16 the frame layout named without_swipe is used, so swipeBackLayout may be
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            super.setContentView(R.layout.base_activity_layout_without_swipe);
        } else {
            super.setContentView(R.layout.base_activity_layout);
        }
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_back_view);
        // The page layout is inflated into base_content_container, so a subclass calls
        // setContentView as usual and its views end up inside the shared frame.
        inflateContent(layoutResID);
        initCoverContainer();
        // The swipe hooks are read once here. onConfigurationChanged re-applies isSwipeBackEnable
        // when the orientation changes.
        setSwipeBackEnable(isSwipeBackEnable());
        setSwipeBackEdge(getSwipeBackEdge());
        // When a subclass returns false here, toolbarContainerLayout stays null, so rotation does
        // not change any toolbar.
        if (implementTranslucentBarBaseOnBaseActivity()) {
            initToolbarContainer();
        }
    }


    /**
     * 设置透明状态栏
     */
    protected void applyTranslucentStatusBar() {
        Window window = getWindow();
        // On API 23 and up, the translucent flag is cleared and the window draws a transparent
        // status bar itself. API 19 to 22 only get the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容视图延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景，状态栏设为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * True only on KitKat or newer, when StatusBarUtil reports dark mode support and the page
     * supports night mode.
     */
    private boolean needsNightModeBar() {
        return StatusBarUtil.isKitKatOrAbove() && StatusBarUtil.isDarkModeSupported() && isNightModeSupported();
    }

    private void inflateContent(int layoutResID) {
        contentContainer = (FrameLayout) findViewById(R.id.base_content_container);
        // attachToRoot is true, so the inflated views are already children of the container.
        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
    }


    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    private void initToolbarContainer() {
        toolbarContainerLayout = (FrameLayout) findViewById(R.id.base_toolbar_container);
        int layoutId = getToolbarLayoutId();
        // -1 selects the common toolbar, and only that branch binds the toolbar views. A custom
        // toolbar layout gets no back or right-button wiring here.
        if (layoutId == -1) {
            LayoutInflater.from(this).inflate(R.layout.toolbar_common_layout, toolbarContainerLayout, true);
            initToolbarViews();
        } else {
            LayoutInflater.from(this).inflate(layoutId, toolbarContainerLayout, true);
        }
        // From KitKat on, the status bar overlays content, so the toolbar's first child is moved
        // down by the status bar height.
        if (StatusBarUtil.isKitKatOrAbove()) {
            if (isToolbarPaddingEnabled()) {
                adjustToolbarPadding();
            }
        }

        // attach extra FakeStatusBar to toolbarContainerLayout
        if (!StatusBarUtil.isDarkModeSupported() && shouldAttachToolbar()) {
            StatusBarUtil.addFakeStatusBar(toolbarContainerLayout);
        }
    }

    /**
     * A cover layout id of -1 leaves the cover container empty.
     */
    private void initCoverContainer() {
        coverContainer = (FrameLayout) findViewById(R.id.cover_container);
        int layoutId = getCoverLayoutId();
        if (layoutId != -1) {
            LayoutInflater.from(this).inflate(layoutId, coverContainer, true);
        }
    }

    private void initToolbarViews() {
        toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.right_button);

        setSupportActionBar(toolbar);
        // The layout's own title view shows the title, so the action bar title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        rightButton.setOnClickListener(new NavigationClickListener(this));
    }

    /**
     * Only the container's first child is adjusted. A positive fixed height grows by the status
     * bar height, for example 48 + 24 = 72, which keeps the original content height. MATCH_PARENT
     * or WRAP_CONTENT heights are not positive, so those get top padding instead.
     */
    private void adjustToolbarPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        View placeHolderView = toolbarContainerLayout.getChildAt(0);
        if (placeHolderView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) placeHolderView.getLayoutParams();
            if (layoutParams.height > 0) {
                layoutParams.height += statusBarHeight;
                placeHolderView.setLayoutParams(layoutParams);
            } else {
                placeHolderView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Keep
    private void setSwipeBackEnable(boolean enable) {
        if (swipeBackLayout != null)
            swipeBackLayout.setEnableGesture(enable);
        // The listener is rebound on every call, including calls made on rotation.
        bindSwipeBackListener();
    }

    private void bindSwipeBackListener() {
        if (swipeBackLayout != null)
            swipeBackLayout.setOnSwipeBackListener(new SwipeBackListener(this));
    }

    public void onSwipeBack() {

    }

    /**
     * Keeps only bits 1, 2, 4 and 8 of edge and drops all others. For example, 0x13 becomes 0x3.
     * The layout is looked up again by id instead of using the field.
     */
    public void setSwipeBackEdge(int edge) {
        int edgeFlag = 0;
        if ((edge & 2) != 0) {
            edgeFlag |= 2;
        }
        if ((edge & 1) != 0) {
            edgeFlag |= 1;
        }
        if ((edge & 4) != 0) {
            edgeFlag |= 4;
        }
        if ((edge & 8) != 0) {
            edgeFlag |= 8;
        }
        SwipeBackLayout swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_back_view);
        if (swipeBackLayout != null) {
            swipeBackLayout.setEdgeTrackingEnabled(edgeFlag);
        }
    }

    public boolean isSwipeBackEnable() {
        return true;
    }

    /**
     * Default edge mask is 1.
     */
    public int getSwipeBackEdge() {
        return 1;
    }

    public boolean isToolbarPaddingEnabled() {
        return true;
    }

    public boolean isNightModeAllowed() {
        return true;
    }

    /**
     * 返回false时不初始化Toolbar容器：不加载Toolbar布局，子View不按状态栏高度缩进，不添加FakeStatusBar
     */
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return true;
    }

    /**
     * -1 makes initToolbarContainer inflate toolbar_common_layout.
     */
    public int getToolbarLayoutId() {
        return -1;
    }

    /**
     * -1 means initCoverContainer inflates nothing.
     */
    public int getCoverLayoutId() {
        return -1;
    }

    public boolean isNightModeSupported() {
        return true;
    }

    public boolean shouldAttachToolbar() {
        return true;
    }

    /*
     * 非夜间模式时，true设置浅色状态栏，false清除
     */
    public boolean isNightModeDefault() {
        return true;
    }

    /*
     * 夜间模式时，true清除浅色状态栏，false设置
     */
    protected boolean shouldShowNightCover() {
        return true;
    }

    public void onBack(View view) {

    }

    @Override
    public void onBackPressed() {
        // If the default back handling throws IllegalStateException, the activity finishes
        // instead, so the press still closes the page.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    public void setNavigationIcon(Drawable drawable) {
        if (drawable != null && toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
    }

    public void onViewClick(View view) {

    }

    public void setToolbarBackgroundColor(@ColorInt int color) {
        if (toolbarContainer != null) {
            toolbarContainer.setBackgroundColor(color);
        }
    }

    /**
     * A null or empty title hides the view. A title longer than 10 by StringUtil.getLength
     * switches to size 14 passed through FontScale.unscale. Shorter titles do not restore the
     * size, so an earlier long title leaves the smaller size in place.
     */
    public void setToolbarTitle(String title) {
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                if (StringUtil.getLength(title) > 10) {
                    titleView.setTextSize(FontScale.unscale(14f));
                }
            }
        }
    }

    public void setToolbarTitleColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Empty or null text hides the button, and any other text shows it.
     */
    public void setRightButtonText(String text) {
        if (rightButton != null) {
            if (TextUtils.isEmpty(text)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(text);
            }
        }
    }

    public void setRightButtonTextSize(float size) {
        if (rightButton != null) {
            rightButton.setTextSize(size);
        }
    }

    public void setRightButtonTextColor(@ColorInt int color) {
        if (rightButton != null) {
            rightButton.setTextColor(color);
        }
    }

    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNightModeSwitched(boolean isNightMode) {
        super.onNightModeSwitched(isNightMode);
        // This uses the same gate as setContentView: icons change only when needsNightModeBar and
        // isNightModeAllowed both hold.
        if (needsNightModeBar()) {
            if (!isNightModeAllowed()) {
                return;
            }
            applyNightMode(isNightMode);
        }
    }

    /**
     * With both hooks at their default of true, switching to night clears the light status bar,
     * and switching back to day sets it again.
     */
    private void applyNightMode(boolean isNightMode) {
        if (isNightMode) {
            if (shouldShowNightCover()) {
                StatusBarUtil.clearLightStatusBar(this);
            } else {
                StatusBarUtil.setLightStatusBar(this);
            }

        } else {
            if (isNightModeDefault()) {
                StatusBarUtil.setLightStatusBar(this);
            } else {
                StatusBarUtil.clearLightStatusBar(this);
            }
        }
    }

    public FrameLayout getToolbarContainerLayout() {
        return toolbarContainerLayout;
    }

    @Override
    public int getThemeResId(boolean isNightMode) {
        return isNightMode ? R.style.WellatroThemeBase_Transparent_Night : R.style.WellatroThemeBase_Transparent_Day;
    }

    /**
     * Left empty here. HipuBaseAppCompatActivity overrides it with the real cover.
     */
    @Override
    protected void toggleNightModeCover(boolean show) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar area and turns swipe off. Any other orientation shows the
        // toolbar again and re-reads isSwipeBackEnable.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbarContainerLayout != null)
                toolbarContainerLayout.setVisibility(View.GONE);
            setSwipeBackEnable(false);
        } else {
            if (toolbarContainerLayout != null)
                toolbarContainerLayout.setVisibility(View.VISIBLE);
            setSwipeBackEnable(isSwipeBackEnable());
        }
    }

    /**
     * Requests the permissions with no callback of its own. In HipuBaseAppCompatActivity, results
     * come back through PermissionRequester.onRequestPermissionsResult.
     */
    public void checkPermission(int requestCode, String... permissions) {
        PermissionRequester.with(this)
                .requestCode(requestCode)
                .permissions(permissions)
                .request();
    }

    public void checkPermission(int requestCode, String permission, int rationaleId, final PermissionCallback callback) {
        PermissionRequester.with(this)
                .requestCode(requestCode)
                .permissions(new String[]{permission})
                .request();
        // The rationale dialog is built after the request is sent and kept in the dialog field so
        // onDestroy can dismiss it. The caller's callback goes to DialogCallback.
        dialog = new SimpleDialog.SimpleDialogBuilder()
                .setMessage(getString(rationaleId))
                .setLeftText(getString(R.string.permission_deny))
                .setRightText(getString(R.string.permission_grant))
                .setListener(new DialogCallback(this, callback))
                .build(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Image requests are tagged with this activity's hashCode, so loads started with that tag
        // are cancelled along with the page.
        ImageUrlBuilder.getInstance().cancelByTag(Integer.valueOf(hashCode()));

        ActivityRecycleManager.getInstance().onActivityDestroyed(this);
    }

    /**
     * Handed to DialogCallback for the rationale dialog's buttons.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

}
