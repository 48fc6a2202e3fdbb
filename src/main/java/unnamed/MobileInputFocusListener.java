package unnamed;

import android.view.View;

class MobileInputFocusListener implements View.OnFocusChangeListener {

    final MobileInputFragment host;

    MobileInputFocusListener(MobileInputFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus highlights mobileLayout among layouts; losing focus changes nothing.
        if (hasFocus) {
            LoginUtils.highlightBox(host.layouts, host.mobileLayout);
        }
    }
}
