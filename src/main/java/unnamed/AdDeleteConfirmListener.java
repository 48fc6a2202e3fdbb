package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK button of the ad delete list length dialog; it passes the typed number to AdImpressionGate.
 */
class AdDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;
    final EditText input;

    AdDeleteConfirmListener(TestPagePresenter presenter, EditText input) {
        this.presenter = presenter;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int length;
        try {
            length = Integer.valueOf(this.input.getText().toString()).intValue();
        } catch (NumberFormatException e) {
            // empty or out-of-range input is ignored
            return;
        }
        AdImpressionGate.getInstance().setDeleteListLength(length);
    }
}
