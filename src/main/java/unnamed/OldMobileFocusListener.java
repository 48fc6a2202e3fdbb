package unnamed;

import android.view.View;

class OldMobileFocusListener implements View.OnFocusChangeListener {

    final MobileBindFragment host;

    OldMobileFocusListener(MobileBindFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus highlights oldMobileLayout among bindViews; losing focus changes
        // nothing.
        if (hasFocus) {
            LoginUtils.highlightBox(host.bindViews, host.oldMobileLayout);
        }
    }
}
