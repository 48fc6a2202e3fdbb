/*
 * Builds and controls the overlay made of a settings button, a back button, an alignment marker
 * and an optional transition view. Most setters store their value in a volatile field and post a
 * small Runnable through UiThreadRunner that updates the views. The stored values are read back
 * whenever views are built: inflateLayout reads them for the buttons and marker, and
 * getTransitionView for the transition view. Settings made before a view exists therefore still
 * apply. Click listeners read the action fields at click time.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.vr.cardboard.R;
import com.google.vr.cardboard.TransitionView;

public class UiLayer {

    final Context context;

    /**
     * Recorded by setUiVisible and returned by isUiVisible; inflateLayout does not read it.
     */
    private volatile boolean uiVisible = true;

    private volatile boolean settingsButtonVisible = true;

    private volatile boolean alignmentMarkerVisible = true;
    /**
     * Root of the inflated layout and parent of the transition view; setPortraitSupport replaces
     * it, so callers holding the root from getUiLayer must fetch it again.
     */
    RelativeLayout uiLayer;
    ImageButton settingsButton;
    ImageButton backButton;
    RelativeLayout alignmentMarker;
    /**
     * Null until getTransitionView creates it; the posted updaters check it before touching it.
     */
    TransitionView transitionView;
    private volatile String viewerName;
    volatile Runnable settingsAction;

    volatile Runnable backAction;

    private volatile Runnable transitionListener;

    private volatile boolean transitionVisible;

    public UiLayer(Context context) {
        this.backAction = null;
        this.transitionListener = null;
        this.transitionVisible = false;
        this.context = context;
        inflateLayout(R.layout.ui_layer);
    }

    public void setPortraitSupport(boolean portraitSupported) {
        // Runs inline rather than posting, so it touches views on the calling thread. An existing
        // transition view is dropped and a new one built in the new root, while the old root keeps
        // the old one.
        boolean hadTransitionView = this.transitionView != null;
        this.transitionView = null;
        inflateLayout(portraitSupported ? R.layout.ui_layer_with_portrait_support : R.layout.ui_layer);
        if (hadTransitionView) {
            getTransitionView();
        }
    }

    private void inflateLayout(int i) {
        this.uiLayer = (RelativeLayout) LayoutInflater.from(this.context).inflate(i, null, false);
        // Each inflation resets the settings action to ConfigureRunnable, replacing any action set
        // through setSettingsAction.
        this.settingsAction = new ConfigureRunnable(this);
        this.settingsButton = (ImageButton) this.uiLayer.findViewById(R.id.ui_settings_button);
        this.settingsButton.setVisibility(toVisibility(this.settingsButtonVisible));
        this.settingsButton.setContentDescription("Settings");
        this.settingsButton.setOnClickListener(new SettingsClickListener(this));
        this.backButton = (ImageButton) this.uiLayer.findViewById(R.id.ui_back_button);
        this.backButton.setVisibility(toVisibility(hasBackAction()));
        this.backButton.setOnClickListener(new BackButtonClickListener(this));
        this.alignmentMarker = (RelativeLayout) this.uiLayer.findViewById(R.id.ui_alignment_marker);
        this.alignmentMarker.setVisibility(toVisibility(isAlignmentMarkerVisible()));
    }

    final TransitionView getTransitionView() {
        // The new view fills its parent and takes every stored setting that applies to it; it is
        // added last, so it draws above the root's other children.
        if (this.transitionView == null) {
            this.transitionView = new TransitionView(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.transitionView.setLayoutParams(layoutParams);
            this.transitionView.setVisibility(toVisibility(this.transitionVisible));
            if (this.viewerName != null) {
                this.transitionView.setViewerName(this.viewerName);
            }
            if (this.transitionListener != null) {
                this.transitionView.setTransitionListener(this.transitionListener);
            }
            this.transitionView.setBackButtonListener(this.backAction);
            this.uiLayer.addView(this.transitionView);
        }
        return this.transitionView;
    }

    /**
     * Hidden views are GONE, so they take no layout space.
     */
    static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public ViewGroup getUiLayer() {
        return this.uiLayer;
    }

    public void setUiVisible(boolean visible) {
        this.uiVisible = visible;
        UiThreadRunner.runOnUiThread(new TransitionVisibilitySetter(this, visible));
    }

    public boolean isUiVisible() {
        return this.uiVisible;
    }

    public void setSettingsButtonVisible(boolean visible) {
        this.settingsButtonVisible = visible;
        UiThreadRunner.runOnUiThread(new SettingsVisibilitySetter(this, visible));
    }

    public void setSettingsAction(Runnable runnable) {
        // No post is needed, since SettingsClickListener reads this field at click time.
        this.settingsAction = runnable;
    }

    public void setBackAction(Runnable runnable) {
        this.backAction = runnable;
        UiThreadRunner.runOnUiThread(new BackButtonUpdater(this, runnable));
    }

    public void setAlignmentMarkerVisible(boolean visible) {
        this.alignmentMarkerVisible = visible;
        UiThreadRunner.runOnUiThread(new AlignmentMarkerVisibilitySetter(this, visible));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setAlignmentMarkerScale(float f) {
        // Below API 23 the call is ignored; the scale is not stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UiThreadRunner.runOnUiThread(new AlignmentMarkerResizer(this, f));
        }
    }

    public void setTransitionVisible(boolean visible) {
        this.transitionVisible = visible;
        UiThreadRunner.runOnUiThread(new TransitionVisibilityUpdater(this, visible));
    }

    public void setTransitionListener(Runnable runnable) {
        this.transitionListener = runnable;
        UiThreadRunner.runOnUiThread(new TransitionListenerSetter(this, runnable));
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
        UiThreadRunner.runOnUiThread(new ViewerNameSetter(this, viewerName));
    }

    /**
     * Decides the back button's visibility whenever a layout is inflated.
     */
    public boolean hasBackAction() {
        return this.backAction != null;
    }

    public Runnable getBackAction() {
        return this.backAction;
    }

    public boolean isAlignmentMarkerVisible() {
        return this.alignmentMarkerVisible;
    }
}
