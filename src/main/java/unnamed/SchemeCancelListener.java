/*
 * Cancel button of the scheme dialog. It cancels the dialog without opening the typed URI.
 */
package unnamed;

import android.content.DialogInterface;

class SchemeCancelListener
        implements DialogInterface.OnClickListener
{
    final TestPagePresenter presenter;

    SchemeCancelListener(TestPagePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
