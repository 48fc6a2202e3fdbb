package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatro.news.ui.richmanrace.DeeplinkRichmanRaceDialog;

public class RichmanRaceEditorListener implements TextView.OnEditorActionListener {
    final DeeplinkRichmanRaceDialog dialog;

    public RichmanRaceEditorListener(DeeplinkRichmanRaceDialog deeplinkRichmanRaceDialog) {
        this.dialog = deeplinkRichmanRaceDialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes only Enter key events. IME actions arriving with a null
        // event return false and keep their default handling.
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
