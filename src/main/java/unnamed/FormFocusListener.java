package unnamed;

import android.view.View;

import com.wellatro.ad.ui.feed.AdCardTemplate15;

/**
 * Focus on the sign-up card's name or phone input: the field goes to the validator, and a field
 * that gains focus has the list scroll the card into view.
 */
public class FormFocusListener implements View.OnFocusChangeListener {
    final AdCardTemplate15 template;

    public FormFocusListener(AdCardTemplate15 template) {
        this.template = template;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        SignUpValidator validator = AdCardTemplate15.getFormPresenter(template);
        if (validator != null) {
            validator.onFocusChanged(view, hasFocus);
        }
        if (hasFocus) {
            AdCardTemplate15.callNotifyItemExposed(template);
        }
    }
}
