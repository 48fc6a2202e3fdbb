/*
 * OK button of the publish website dialog. It reads the address field, which the presenter
 * prefills but the user can edit, and launches WmPublishWebActivity with that address.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellatro.news.ui.content.WmPublishWebActivity;

class WmPublishConfirmListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;
    final EditText input;

    WmPublishConfirmListener(TestPagePresenter presenter, EditText input) {
        this.presenter = presenter;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = input.getText().toString();
        // Empty text launches nothing.
        if (!TextUtils.isEmpty(url)) {
            WmPublishWebActivity.launchActivity((Context)presenter.view, url);
        }
    }
}
