package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import unnamed.LoginTipDialogFragment;

/**
 * Dialog owned by a LoginTipDialogFragment; only the back key is redirected.
 */
public class LoginTipBackKeyDialog extends Dialog {
    final LoginTipDialogFragment fragment;

    public LoginTipBackKeyDialog(LoginTipDialogFragment fragment, Context context, int theme) {
        super(context, theme);
        this.fragment = fragment;
    }

    // The back key is handed to the hosting activity.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // With no attached activity, or for any other key, default Dialog handling applies.
        if ((fragment.getActivity() != null) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fragment.getActivity().onBackPressed();
            // Returning true keeps the dialog from also handling the back key itself.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
