/*
 * Timer task that brings up the soft keyboard for the introduction edit field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.wellatro.news.ui.settings.IntroductionEditActivity;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
    final private IntroductionEditActivity activity;

    public ShowKeyboardTask(IntroductionEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the edit field, then toggles it with SHOW_FORCED as a second
        // attempt.
        mgr.showSoftInput(IntroductionEditActivity.getIntroEdit(activity), InputMethodManager.SHOW_FORCED);
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
