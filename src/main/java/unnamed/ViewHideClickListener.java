package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AppPreviewActivity;

/**
 * On a click of the view it is attached to, fades out the target view given at construction with
 * duration 500 and interpolator type NONE. The work runs inside NBS click tracing, and the clicked
 * view itself is left unchanged.
 */
@NBSInstrumented
public class ViewHideClickListener implements View.OnClickListener {
    final AppPreviewActivity activity;
    final View targetView;

    public ViewHideClickListener(AppPreviewActivity appPreviewActivity, View view) {
        this.activity = appPreviewActivity;
        this.targetView = view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ViewAnimationHelper.fadeOut(this.targetView, 500, null, ViewAnimationHelper.InterpolatorType.NONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
