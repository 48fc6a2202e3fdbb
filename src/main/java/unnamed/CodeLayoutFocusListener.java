/*
 * When the code field gains focus, it highlights the code box among the fragment's outlined
 * layouts; losing focus does nothing here.
 */
package unnamed;

import android.view.View;

class CodeLayoutFocusListener implements View.OnFocusChangeListener {

    final MobileBindCodeFragment host;

    CodeLayoutFocusListener(MobileBindCodeFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.highlightBox(host.layouts, host.codeLayout);
        }
    }
}
