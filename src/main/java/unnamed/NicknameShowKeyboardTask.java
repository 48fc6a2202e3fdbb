package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.wellatro.news.ui.settings.NicknameEditActivity;

import java.util.TimerTask;

/**
 * Timer task that forces the soft keyboard up for the nickname field. It runs on the timer's
 * thread, not the UI thread.
 */
public class NicknameShowKeyboardTask extends TimerTask {
    final NicknameEditActivity activity;

    public NicknameShowKeyboardTask(NicknameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(NicknameEditActivity.getNicknameInput(activity), InputMethodManager.SHOW_FORCED);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
