/*
 * Touch listener on the push switch. While push is on, it intercepts the press and opens the
 * close-push dialog instead of toggling the switch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.HipuApplication;

class PushTouchListener implements android.view.View.OnTouchListener {

    final SettingsFragment fragment;

    PushTouchListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = true;
        // Turning push off goes through the confirmation dialog
        if(motionevent.getAction() != MotionEvent.ACTION_DOWN || !HipuApplication.getInstance().mbEnablePush) {
            flag = false;
        } else {
            fragment.pushSwitch.setDialogConfirmAppearance(true);
            fragment.showClosePushDialog();
        }
        return flag;
    }
}
