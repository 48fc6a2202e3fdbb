/*
 * Click handler for the submit button of a template 15 form card. It reports the click, hides the
 * soft keyboard when the card sits in an Activity, reads the name and phone fields and clears
 * their focus, then either submits both values through the card's action handler or shows the form
 * presenter's invalid-input tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate15;

/**
 * Listner to handle "submit" button click action.
 * 
 */
@NBSInstrumented
public class AdTemplate15SubmitListener implements View.OnClickListener {

    final AdCardTemplate15 template;

    public AdTemplate15SubmitListener(AdCardTemplate15 template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        template.reportClick();

        // Only an Activity gives a window to take the keyboard token from; any other context skips
        // hiding it.
        if (template.getContext() != null && template.getContext() instanceof Activity) {
            Activity activity = (Activity) template.getContext();
            InputMethodManager manage = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manage != null)
                manage.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getWindowToken(), 0);
        }

        // Texts are read before focus is cleared and before validation, and these same values are
        // the ones submitted.
        String nameText = AdCardTemplate15.getNameInput(template).getText().toString();
        String phoneText = AdCardTemplate15.getPhoneInput(template).getText().toString();

        // Clear focus of the EditText views to hide the cursor.
        AdCardTemplate15.getNameInput(template).clearFocus();
        AdCardTemplate15.getPhoneInput(template).clearFocus();

        // Validation is left to the form presenter; the read texts are only used when it reports
        // valid input.
        if (AdCardTemplate15.getFormPresenter(template).isInputValid()) {
            template.getActionHandler(template.adCard).submitForm(nameText, phoneText, v.getContext());
        } else {
            AdCardTemplate15.getFormPresenter(template).showInvalidTip();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
