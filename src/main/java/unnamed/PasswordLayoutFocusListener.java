/*
 * When the password field gains focus, it highlights the password box among the
 * MobileBindCodeFragment's outlined layouts; losing focus does nothing.
 */
package unnamed;

import android.view.View;

class PasswordLayoutFocusListener implements View.OnFocusChangeListener {

    final MobileBindCodeFragment host;

    PasswordLayoutFocusListener(MobileBindCodeFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.highlightBox(host.layouts, host.passwordLayout);
        }
    }
}
