/*
 * OK button of the scheme dialog. It parses the typed text as a URI and asks the presenter's view
 * to start an ACTION_VIEW intent for it, so the activity registered for that URI opens.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

class SchemeConfirmListener
        implements DialogInterface.OnClickListener
{
    final TestPagePresenter presenter;
    final EditText input;

    SchemeConfirmListener(TestPagePresenter presenter, EditText input)
    {
        this.presenter = presenter;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String uri = this.input.getText().toString();
        // Empty text starts nothing, and the prefilled scheme is used only if it is left in the
        // field.
        if (!TextUtils.isEmpty(uri))
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            presenter.view.startActivityProxy(intent);
        }
    }
}
