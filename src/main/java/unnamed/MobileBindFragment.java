/*
 * Screen for binding a mobile number to the account, or for changing a bound one when the
 * showChangeMobile argument is set. onCreateView reads the arguments, inflates the layout and
 * wires every view, and a captcha fetch starts at once. Text watchers and focus listeners update
 * the screen while the user types. Tapping next validates the numbers and the captcha, adds the
 * country code, shows a progress layout and sends a bind or change request whose reply goes to
 * bindCallback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class MobileBindFragment extends ChannelFragment implements View.OnClickListener {
    static final String TAG = MobileBindFragment.class.getSimpleName();
    View oldMobileLayout;
    View newMobileLayout;
    View captchaLayout;
    View oldClearButton;
    View newClearButton;
    EditText oldMobileInput;
    private EditText newMobileInput;
    YdNetworkImageView captchaImage;
    TextView captchaFailedReminder;
    private TextView captchaRefreshText;
    ImageView captchaRefreshImage;
    private TextView tipInfo = null;
    /**
     * Field rows in screen order (old number, new number, captcha), filled in initViews and passed
     * together to LoginUtils.highlightBox.
     */
    View[] bindViews = new View[3];
    private EditText captchaInput = null;
    private Button nextButton = null;
    private View progressLayout = null;
    private Account2 userInfo = null;
    /**
     * validateInput stores both numbers with the country code in front; oldMobile stays null in
     * plain bind mode.
     */
    String oldMobile = null;
    String newMobile = null;
    /**
     * Captcha text as typed, copied from the input on each submit that gets past the number
     * checks.
     */
    String captchaCode = null;
    private boolean showChangeMobile = false;
    private boolean needRealName = false;
    /**
     * Passed with every bind or change request; reset to false when the view is created and before
     * each tap on next.
     */
    boolean captchaRequired = false;
    /**
     * Receiver for the bind outcome, set through setOnDoneListener and cleared in onDestroy.
     */
    MobileBindFragment.BindMobileCallback callback = null;
    /**
     * Created with the fragment, so it already exists when initViews calls refreshCaptcha.
     */
    TaskListener captchaCallback = new CaptchaLoadCallback(this);
    /**
     * Receives the reply to requestBind for both the bind and the change request.
     */
    private UserApi.StringCallback bindCallback = new MobileBindRequestCallback(this);

    public void setOnDoneListener(MobileBindFragment.BindMobileCallback bindMobileCallback) {
        this.callback = bindMobileCallback;
    }

    /**
     * Missing arguments leave both mode flags false, which gives the plain bind screen;
     * Bundle.getBoolean returns false for an absent key.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if (args != null) {
            this.showChangeMobile = args.getBoolean("showChangeMobile");
            this.needRealName = args.getBoolean("need_real_name");
        }

        this.captchaRequired = false;
        View v = layoutInflater.inflate(R.layout.fragment_mobile_bind_step1, parent, false);
        this.initViews(v);
        return v;
    }

    /**
     * refreshCaptcha needs captchaRefreshImage bound first, and setProgressVisible needs
     * progressLayout. initViewState runs last because it uses tipInfo and both inputs.
     */
    private void initViews(View view) {
        this.oldMobileLayout = view.findViewById(R.id.old_bind_mobile_layout);
        this.oldMobileInput = (EditText) view.findViewById(R.id.old_edt_bind_mobile);
        this.oldClearButton = view.findViewById(R.id.old_clear_bind_mobile);
        this.oldClearButton.setOnClickListener(this);
        this.newMobileLayout = view.findViewById(R.id.new_bind_mobile_layout);
        this.newMobileInput = (EditText) view.findViewById(R.id.new_edt_bind_mobile);
        this.newClearButton = view.findViewById(R.id.new_clear_bind_mobile);
        this.newClearButton.setOnClickListener(this);
        this.captchaLayout = view.findViewById(R.id.captcha_layout);
        this.captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        this.captchaFailedReminder = (TextView) view.findViewById(R.id.captcha_load_failed_reminder);
        this.captchaRefreshText = (TextView) view.findViewById(R.id.tv_captcha_refresh);
        this.captchaRefreshText.setOnClickListener(this);
        this.captchaInput = (EditText) view.findViewById(R.id.edit_captcha);
        this.captchaRefreshImage = (ImageView) view.findViewById(R.id.img_captcha_refresh);
        this.captchaRefreshImage.setOnClickListener(this);
        // The captcha fetch starts as soon as its refresh icon is bound, so the image loads while
        // the rest of the screen is wired.
        this.refreshCaptcha();
        this.bindViews[0] = this.oldMobileLayout;
        this.bindViews[1] = this.newMobileLayout;
        this.bindViews[2] = this.captchaLayout;
        this.nextButton = (Button) view.findViewById(R.id.btnNext);
        this.nextButton.setOnClickListener(this);
        this.progressLayout = view.findViewById(R.id.progressBar_layout);
        // Progress starts hidden; submitIfValid shows it when a request goes out.
        this.setProgressVisible(false);
        this.hideKeyboard();
        this.tipInfo = (TextView) view.findViewById(R.id.tip_info);
        this.initViewState();
    }

    /**
     * Spins the refresh icon without end, 500 ms per turn. It then requests a fresh captcha tied
     * to the device id.
     */
    final void refreshCaptcha() {
        Animation animation = AnimationUtils.loadAnimation(this.getActivity(), com.wellatro.ad.R.anim.rotate_cw_360);
        animation.setFillAfter(false);
        animation.setDuration(500L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        this.captchaRefreshImage.startAnimation(animation);
        UserApi.requestWithDeviceId(this.captchaCallback);
    }

    /**
     * Sets the tip text and hints for the current mode, then attaches listeners. In bind mode the
     * old-number row is gone and the new-number field takes the old-number hint, so the user sees
     * a single number field. Clear buttons start hidden for fields that are empty.
     */
    private void initViewState() {
        if (this.showChangeMobile) {
            this.tipInfo.setText(this.getResources().getText(R.string.tip_change));
            this.oldMobileLayout.setVisibility(View.VISIBLE);
            this.oldMobileInput.setHint(R.string.old_mobile_hint);
            this.newMobileInput.setHint(R.string.new_mobile_hint);
        } else {
            if (this.needRealName) {
                this.tipInfo.setText(this.getResources().getText(R.string.tip_need_real_name));
            } else {
                this.tipInfo.setText(this.getResources().getText(R.string.tip_bind));
            }

            this.newMobileInput.setHint(R.string.old_mobile_hint);
            this.oldMobileLayout.setVisibility(View.GONE);
        }

        this.setClearVisibility(this.newMobileInput.getText().length(), this.newClearButton);
        this.setClearVisibility(this.oldMobileInput.getText().length(), this.oldClearButton);
        // The old-number and captcha fields share one watcher type, and the new-number field gets
        // its own.
        this.oldMobileInput.addTextChangedListener(new CodeTextWatcher(this));
        this.captchaInput.addTextChangedListener(new CodeTextWatcher(this));
        LoginUtils.highlightBox(this.bindViews, null);
        this.newMobileInput.addTextChangedListener(new PasswordTextWatcher(this));
        this.oldMobileInput.setOnFocusChangeListener(new OldMobileFocusListener(this));
        this.newMobileInput.setOnFocusChangeListener(new NewMobileFocusListener(this));
        this.captchaInput.setOnFocusChangeListener(new ThirdFieldFocusListener(this));
        LoginUtils.resetFocus(this.oldMobileLayout, this.oldMobileInput);
        LoginUtils.resetFocus(this.newMobileLayout, this.newMobileInput);
    }

    /**
     * Length 0 hides the clear button and any other length shows it; for example, length 11 makes
     * it visible.
     */
    void setClearVisibility(int len, View view) {
        if (len == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One handler, chosen by view id, serves every click wired in initViews. The refresh icon and
     * the refresh text both fetch a new captcha. Each clear button empties its field and also
     * nulls the stored number for that field.
     */
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnNext:
                // Each tap on next starts with the captcha-required flag off, and requestBind
                // forwards the flag as it stands.
                this.captchaRequired = false;
                this.submitIfValid();
                break;
            case R.id.img_captcha_refresh:
            case R.id.tv_captcha_refresh:
                this.refreshCaptcha();
                break;
            case R.id.new_clear_bind_mobile:
                // Setting null text empties the field, which also fires that field's text watcher.
                this.newMobileInput.setText(null);
                this.newMobile = null;
                break;
            case R.id.old_clear_bind_mobile:
                this.oldMobileInput.setText(null);
                this.oldMobile = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows progress, hides the keyboard and sends the request only when validation passes. Each
     * failing path in validateInput has already shown a toast.
     */
    private void submitIfValid() {
        if (this.validateInput()) {
            this.setProgressVisible(true);
            this.hideKeyboard();
            this.requestBind();
        }

    }

    /**
     * Change mode sends the old and new numbers, bind mode sends only the new one. Both pass the
     * stored captcha and the captcha-required flag. The numbers must already have been filled in
     * by validateInput.
     */
    final void requestBind() {
        if (this.showChangeMobile) {
            UserApi.changeBoundMobile(this.oldMobile, this.newMobile, this.captchaCode, this.captchaRequired, this.bindCallback);
        } else {
            UserApi.bindMobile(this.newMobile, this.captchaCode, this.captchaRequired, this.bindCallback);
        }

    }

    /**
     * Checks run in order: the number fields (old before new in change mode, stopping at the first
     * failure), the two numbers not being equal when ignoring case, and the captcha not being
     * empty. Each failure shows its own toast and returns false. The captcha and the prefixed
     * numbers are stored, and true is returned, only when every check passes.
     */
    private boolean validateInput() {
        boolean result = false;
        String oldValue = this.oldMobileInput.getText().toString();
        String newValue = this.newMobileInput.getText().toString();
        boolean isValid = true;
        if (this.showChangeMobile) {
            // The prefix is placed in front of the error toast text so that the user can tell
            // which field failed.
            isValid = this.checkMobile(oldValue, "\u5f53\u524d");
            if (isValid) {
                isValid = this.checkMobile(newValue, "\u65b0");
            }
        } else {
            isValid = this.checkMobile(newValue, null);
        }

        if (isValid) {
            // Equal entries are rejected before the captcha is even read.
            if (!TextUtils.isEmpty(newValue) && newValue.equalsIgnoreCase(oldValue)) {
                ToastUtil.show(this.getResources().getString(R.string.mobile_is_equal), false);
            } else {
                this.captchaCode = this.captchaInput.getText().toString();
                if (TextUtils.isEmpty(this.captchaCode)) {
                    ToastUtil.show("\u9a8c\u8bc1\u7801\u4e0d\u53ef\u4e3a\u7a7a", false);
                } else {
                    // The number is checked without the country code; the code is added only to
                    // the stored copy that requestBind sends.
                    this.newMobile = LoginUtils.COUNTRY_CODE_CHINA + newValue;
                    if (this.showChangeMobile) {
                        this.oldMobile = LoginUtils.COUNTRY_CODE_CHINA + oldValue;
                    } else {
                        this.oldMobile = null;
                    }

                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Returns true only for a non-empty number that LoginUtils.isValidMobile accepts. Otherwise it
     * shows a toast made of the prefix plus the empty-number or wrong-number message. A null or
     * empty prefix becomes "" so nothing stray is prepended.
     */
    private boolean checkMobile(String mobile, String prefix) {
        boolean result = false;
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }

        String error;
        if (TextUtils.isEmpty(mobile)) {
            error = this.getResources().getString(R.string.mobile_is_empty);
            ToastUtil.show(prefix + error, false);
        } else if (!LoginUtils.isValidMobile(mobile)) {
            error = this.getResources().getString(R.string.mobile_wrong);
            ToastUtil.show(prefix + error, false);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Gives the next button its active background only when every shown field is ready: both
     * numbers valid plus a non-empty captcha in change mode, or the new number plus a captcha in
     * bind mode. This changes only the look, and a tap still goes through validateInput.
     */
    final void updateNextButton() {
        String oldValue = this.oldMobileInput.getText().toString();
        String newValue = this.newMobileInput.getText().toString();
        int captchaLen = this.captchaInput.getText().length();
        if (this.showChangeMobile) {
            if (LoginUtils.isValidMobile(oldValue) && LoginUtils.isValidMobile(newValue) && captchaLen != 0) {
                LoginUtils.setButtonBackground(this.nextButton, Boolean.valueOf(true));
            } else {
                LoginUtils.setButtonBackground(this.nextButton, Boolean.valueOf(false));
            }
        } else if (LoginUtils.isValidMobile(newValue) && captchaLen != 0) {
            LoginUtils.setButtonBackground(this.nextButton, Boolean.valueOf(true));
        } else {
            LoginUtils.setButtonBackground(this.nextButton, Boolean.valueOf(false));
        }

    }

    void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            this.progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.progressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Drops the result receiver so that no bind outcome reaches it after destruction, then hides
     * the keyboard.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.callback != null) {
            this.callback = null;
        }

        this.hideKeyboard();
    }

    /**
     * Uses the app-wide input method service with the host window's decor view. peekDecorView
     * returns null while the window has no decor, and then nothing is hidden.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HipuApplication.getInstanceApplication().getSystemService("input_method");
        Activity activity = (Activity) this.getContext();
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Receives the bind result together with the numbers, the captcha and the captcha-required
     * flag that were used.
     */
    public interface BindMobileCallback {
        void onGetBindMobile(boolean result, String oldMobile, String newMobile, String captchaCode, boolean captchaCodeRequired);
    }
}
