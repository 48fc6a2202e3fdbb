package unnamed;

import android.view.View;

class SecondFieldFocusListener2 implements View.OnFocusChangeListener {

    final MobileBindFragment host;

    SecondFieldFocusListener2(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus highlights newMobileLayout among bindViews; losing focus changes
        // nothing.
        if (hasFocus) {
            LoginUtils.highlightBox(host.bindViews, host.newMobileLayout);
        }
    }
}
