package unnamed;

import android.view.View;

import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.SimplePromptDialog;

/**
 * Hands a prompt dialog's button clicks, with the typed text, to its listener: the left button
 * cancels and the right one confirms. Without a listener a click only closes the dialog.
 */
public class SimplePromptClickListener implements View.OnClickListener {
    final SimplePromptDialog dialog;

    public SimplePromptClickListener(SimplePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SimplePromptDialog.SimplePromptListener listener = SimplePromptDialog.getListener(dialog);
        String text = SimplePromptDialog.getInputView(dialog).getText().toString();
        if (listener == null) {
            dialog.dismiss();
        } else if (v.getId() == R.id.txv_left_btn) {
            listener.onCancel(dialog, text);
        } else {
            listener.onConfirm(dialog, text);
        }
    }
}
