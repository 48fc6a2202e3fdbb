/*
 * First step of the mobile flow. It takes an 11-digit number, prefixes it with
 * LoginUtils.COUNTRY_CODE_CHINA, and calls UserApi.loginByUsername with a SendCodeCallback. The
 * attached activity must implement OnGetUserMobileListener. onDetach swaps in EMPTY_LISTENER, and
 * both notifyLoading and SendCodeCallback compare against that placeholder by identity, so
 * progress and result handling happen only while an activity is attached. PhoneTextWatcher and
 * MobileInputFocusListener are attached to the number field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;

@NBSInstrumented
public class MobileInputFragment extends ChannelFragment implements View.OnClickListener {
    static final String TAG = MobileInputFragment.class.getSimpleName();
    /**
     * Argument key for a number to prefill in the field.
     */
    public static String ARG_MOBILE_KEY = "m";
    /**
     * Holds the prefill argument until validateMobile succeeds, then the prefixed number that
     * loginByUsername and SendCodeCallback use.
     */
    String mobile = null;



    View mobileLayout = null; // 需要加阴影rect的view
    View[] layouts = new View[1];


    private Button nextButton = null;
    private EditText mobileEdit = null;
    private View progressLayout = null;


    public interface OnGetUserMobileListener {

        void onGetUserMobile(boolean success, String mobile);


    }

    /**
     * Marks that no activity is attached; in this code, userMobileListener is only called after
     * checking that it is not this instance.
     */
    static OnGetUserMobileListener EMPTY_LISTENER = new EmptyOnGetUserMobileListener();


    OnGetUserMobileListener userMobileListener = EMPTY_LISTENER;


    /**
     * One SendCodeCallback shared by every submit.
     */
    private UserApi.StringCallback apiCallback = new SendCodeCallback(this);

    // Lets the callbacks in this package report the end of loading.
    static void notifyLoadingState(MobileInputFragment fragment, boolean finished) {
        fragment.notifyLoading(finished);
    }

    public MobileInputFragment() {
        sourceName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mobile_reset_password_get_number, container, false);
        Bundle args = getArguments();
        if (args != null) {
            mobile = args.getString(ARG_MOBILE_KEY);
        }

        mobileEdit = (EditText) contentView.findViewById(R.id.mobile);
        // Only a non-empty argument is prefilled.
        if (!TextUtils.isEmpty(mobile))
            mobileEdit.setText(mobile);
        mobileLayout = contentView.findViewById(R.id.mobile_layout);
        layouts[0] = mobileLayout;
        LoginUtils.highlightBox(layouts, null);
        LoginUtils.resetFocus(mobileLayout, mobileEdit);
        hideKeyboard();

        progressLayout = contentView.findViewById(R.id.progressBar_layout);
        setProgressVisible(false);

        nextButton = (Button) contentView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        mobileEdit.addTextChangedListener(new PhoneTextWatcher(this));
        mobileEdit.setOnFocusChangeListener(new MobileInputFocusListener(this));
        return contentView;
    }


    /**
     * Only restyles the button; a click still goes through validateMobile, which repeats the
     * checks and toasts the reason.
     */
    final void updateNextButton() {
        String mobileNum = mobileEdit.getText().toString();

        if (LoginUtils.isValidMobile(mobileNum)) {
            LoginUtils.setButtonBackground(nextButton, true);

        } else {

            LoginUtils.setButtonBackground(nextButton, false);

        }

    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnNext:
                submit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * After reporting the send event, notifyLoading(false) shows progress (finished false means
     * still loading) when attached. SendCodeCallback later calls it with true to hide progress.
     */
    private void submit() {
        if (validateMobile()) {
            AnalyticsHelper.trackEventWithSource(getActivity(), "sendVerifyCode", TAG);
            new ActionReporter.ActionBuilder(ActionMethod.A_sendVerifyCode).send();
            notifyLoading(false);
            hideKeyboard();
            UserApi.loginByUsername(mobile, apiCallback);


        }
    }

    /**
     * Progress visibility is the inverse of finished, and it changes only while a real listener is
     * attached; after onDetach these calls do nothing.
     */
    private void notifyLoading(boolean finished) {
        if (userMobileListener != EMPTY_LISTENER) {
            setProgressVisible(!finished);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks in order for an empty entry, a length other than 11, then LoginUtils.isValidMobile,
     * and toasts the first failure. Only on success does mobile change, to the prefix plus the
     * digits; a 10-digit entry toasts the length message and leaves mobile as it was.
     */
    private boolean validateMobile() {
        boolean isValidated = false;
        String incompleteMobile = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(incompleteMobile)) {

            ToastUtil.show(getResources().getString(R.string.mobile_is_empty), false);
        } else if (incompleteMobile.length() != 11) {

            ToastUtil.show(getResources().getString(R.string.mobile_length_wrong), false);
        } else if (!LoginUtils.isValidMobile(incompleteMobile)) {

            ToastUtil.show(getResources().getString(R.string.mobile_wrong), false);
        } else {
            mobile = LoginUtils.COUNTRY_CODE_CHINA + incompleteMobile;
            isValidated = true;
        }
        return isValidated;

    }


    /**
     * Fails fast with ClassCastException when the activity does not implement
     * OnGetUserMobileListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            userMobileListener = (OnGetUserMobileListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnGetUserMobile");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets to the placeholder so later API callbacks skip the UI work and the call to the
     * detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        userMobileListener = EMPTY_LISTENER;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    /**
     * Takes the window token from the activity's decor view; peekDecorView returns null before
     * that view exists, and then nothing is hidden.
     */
    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) HipuApplication.getInstanceApplication()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) getContext()).getWindow().peekDecorView();
        if (v != null) {

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
