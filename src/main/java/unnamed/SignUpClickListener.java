/*
 * Handles the sign-up button of a SignUpHolder. It calls reportClick and hides the soft keyboard
 * when the root view's context is an Activity. It then reads name and phone, clears both fields'
 * selected state, and either submits the form through the holder's action or asks the validator to
 * show its invalid tip.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignUpClickListener implements View.OnClickListener {
    final View rootView;
    final SignUpHolder holder;

    SignUpClickListener(SignUpHolder signUpHolder, View view) {
        this.holder = signUpHolder;
        this.rootView = view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.reportClick();
        // Only an Activity context provides a window token. Any other context, or a null one,
        // skips hiding the keyboard but still goes on to validate and submit.
        if (!(this.rootView.getContext() == null || !(this.rootView.getContext() instanceof Activity))) {
            Activity activity = (Activity) this.rootView.getContext();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        String name = this.holder.inputName.getText().toString();
        String phone = this.holder.inputPhone.getText().toString();
        this.holder.inputName.setSelected(false);
        this.holder.inputPhone.setSelected(false);
        if (this.holder.validator.isInputValid()) {
            this.holder.createAction(this.holder.item).submitForm(name, phone, view.getContext());
        } else {
            this.holder.validator.showInvalidTip();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
