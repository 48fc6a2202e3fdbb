package unnamed;

import android.view.View;

class NewMobileFocusListener implements View.OnFocusChangeListener {

    final MobileBindFragment host;

    NewMobileFocusListener(MobileBindFragment host) {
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
