/*
 * Highlights the mobile number box among MobileLoginFragment's input layouts when the mobile field
 * gains focus; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

class MobileFocusListener implements View.OnFocusChangeListener {
    private final MobileLoginFragment fragment;

    MobileFocusListener(MobileLoginFragment f){
        fragment=f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LoginUtils.updateInputBoxes(fragment.inputLayouts, fragment.mobileLayout, false);
        }
    }
}
