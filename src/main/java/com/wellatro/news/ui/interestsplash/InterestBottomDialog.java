/*
 * Bottom sheet that shows interest choices and records how the user leaves it. Construction
 * inflates the layout, opens the sheet fully with hiding disabled, and creates a ChannelAnswerPage
 * presenter that loads channels and calls setData to bind the InterestView. Confirm submits the
 * answers with the time since show, marks the dialog confirmed, closes it and shows a loading
 * strip until the presenter calls onComplete. Any dismissal before confirmation instead calls
 * finishAnswers with the same elapsed time and title.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.interestsplash.view.InterestView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.AccountBucketManager;
import unnamed.AnalyticsHelper;
import unnamed.ChannelAnswerPage;
import unnamed.EventReporter;
import unnamed.AnswerContract;
import unnamed.InterestSplashManager;
import unnamed.ItemInfo;
import unnamed.ScreenUtils;

@NBSInstrumented
public class InterestBottomDialog extends BottomSheetDialog
        implements View.OnClickListener, AnswerContract.SplashView, ChannelAnswerPage.OnChannelsSaved {

    private InterestView interestView;
    private TextView confirmButton;
    private ChannelAnswerPage presenter;
    private InterestLoadingDialog loadingDialog = null;
    /**
     * Set in show; until then it is 0, so getElapsedMillis would return the current epoch time.
     */
    private long showTimeMillis = 0L;
    /**
     * Set before dismiss on confirm so the overridden dismiss skips finishAnswers; nothing here
     * sets it back to false.
     */
    private boolean confirmed = false;

    public InterestBottomDialog(Context context, String uiType) {
        super(context);
        initView(uiType);
    }

    private void initView(String uiType) {
        View view = getLayoutInflater().inflate(R.layout.interest_dialog, null);
        interestView = (InterestView) view.findViewById(R.id.interestView);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        confirmButton = (TextView) view.findViewById(R.id.tvConfirm);

        ivClose.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Has to come after setContentView, which places the view inside the bottom-sheet
        // container whose behavior is fetched here through getParent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the screen height opens the sheet fully at once, and
        // setHideable(false) stops a downward drag from hiding it.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight());
        behavior.setHideable(false);

        presenter = new ChannelAnswerPage(this, uiType);
        presenter.setCallback(this);
        presenter.loadChannels((ArrayList) null);
    }

    @Override
    public void show() {
        // Each show records the start time used for elapsed durations. It reports the page view
        // with id 72 and the splash UI type, plus a view-interest action on the home page.
        super.show();
        InterestSplashManager.getInstance().markInformationLoaded();
        showTimeMillis = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        String uiType = "" + AccountBucketManager.getInstance().getSplashUiType();
        values.put("SplashUiType", uiType);
        EventReporter.reportPageView(72, values);

        AnalyticsHelper.reportSplashUiType(getContext(), uiType);

        new ActionReporter.ActionBuilder(ActionMethod.A_ViewNewuserInterest).setPage(Page.NavibarHomeActivity).send();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Taps on confirm do nothing while isMultiSelect returns false.
                if (presenter.isMultiSelect()) {
                    presenter.submitAnswers(getElapsedMillis(), getDialogTitle());
                    // Must be set before dismiss, or dismiss would also report the answers as
                    // unfinished.
                    confirmed = true;
                    dismiss();
                    // Dismisses any loading dialog still showing, so only one exists at a time.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    loadingDialog = new InterestLoadingDialog(getContext(), R.style.Theme_AppCompat_Dialog);
                    loadingDialog.show();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Covers the close button and any other dismissal that no confirmed submit came before.
        if (!confirmed) {
            presenter.finishAnswers(getElapsedMillis(), getDialogTitle());
        }
    }

    private String getDialogTitle() {
        return getContext().getString(R.string.interest_title);
    }

    private long getElapsedMillis() {
        return System.currentTimeMillis() - showTimeMillis;
    }

    @Override
    public void setData(List<ItemInfo> dataList) {
        interestView.bindPresenter(presenter, this);
    }

    @Override
    public void updateItemSelected(View view, boolean selected) {
        confirmButton.setTextColor(getContext().getResources().getColor(selected ? R.color.skin_primary_red : R.color.skin_text_grey));
        confirmButton.setBackgroundDrawable(getContext().getResources().getDrawable
                (selected ? R.drawable.shape_lr_radius_20dp_da3838 : R.drawable.shape_lr_radius_20dp_d8d8d8));
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Full-width strip 40 dp tall in the secondary red, with three dots blinking one after
     * another; setCancelable(false) means back cannot close it.
     */
    class InterestLoadingDialog extends Dialog {

        private View dotOne;
        private View dotTwo;
        private View dotThree;

        protected InterestLoadingDialog(Context context, int themeResId) {
            super(context, themeResId);
            initViews();
        }

        private void initViews() {
            View rootView = getLayoutInflater().inflate(R.layout.interest_dialog_loading, null, false);
            dotOne = rootView.findViewById(R.id.dot_one);
            dotTwo = rootView.findViewById(R.id.dot_two);
            dotThree = rootView.findViewById(R.id.dot_three);
            setContentView(rootView);
            setCancelable(false);
        }

        @Override
        public void show() {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.dpToPx(40F);
                window.setAttributes(lp);

                ColorDrawable drawable = new ColorDrawable(getContext().getResources().getColor(R.color.skin_secondary_red));
                window.setBackgroundDrawable(drawable);
            }
            BlinkAnimation blinkAnimation1 = new BlinkAnimation();
            // Offsets of 0, 250 and 500 ms against a 500 ms fade make each dot lag the previous
            // one by half a fade, so the dimming travels across the dots.
            blinkAnimation1.setStartOffset(0);
            dotOne.startAnimation(blinkAnimation1);

            BlinkAnimation blinkAnimation2 = new BlinkAnimation();
            blinkAnimation2.setStartOffset(250);
            dotTwo.startAnimation(blinkAnimation2);

            BlinkAnimation blinkAnimation3 = new BlinkAnimation();
            blinkAnimation3.setStartOffset(500);
            dotThree.startAnimation(blinkAnimation3);
        }

        @Override
        public void dismiss() {
            // Cancelling the infinite animations stops them once the dialog is closed.
            super.dismiss();
            if (dotOne.getAnimation() != null) {
                dotOne.getAnimation().cancel();
            }

            if (dotTwo.getAnimation() != null) {
                dotTwo.getAnimation().cancel();
            }

            if (dotThree.getAnimation() != null) {
                dotThree.getAnimation().cancel();
            }
        }

        class BlinkAnimation extends AlphaAnimation {
            /**
             * Fades alpha from 0.6 to 0.3 over 500 ms and back, repeating forever, so one full
             * pulse takes 1000 ms.
             */
            BlinkAnimation() {
                super(0.6F, 0.3F);
                setRepeatMode(Animation.REVERSE);
                setRepeatCount(Animation.INFINITE);
                setDuration(500);
            }
        }
    }
}
