package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.wellatro.news.R;

/**
 * The tip shown on MIUI 9 about letting the app run in the background.
 */
public class Miui9TipDialogFragment extends DialogFragment {
    private static final String ARG_FROM_SETTING = "fromSetting";

    public static Miui9TipDialogFragment newInstance(boolean fromSetting) {
        Miui9TipDialogFragment fragment = new Miui9TipDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_SETTING, fromSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.miui9_tip)
                .setPositiveButton(R.string.ok, null).create();
    }
}
