package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.wellatro.news.ui.widgets.dialog.LoginTipBackKeyDialog;

/**
 * Hosts the login tip dialog; the dialog hands the back key to the hosting activity.
 */
public class LoginTipDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoginTipBackKeyDialog(this, getActivity(), getTheme());
    }
}
