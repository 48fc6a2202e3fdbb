/*
 * Asks for a new group name in a dialog that raises the soft keyboard when it is created and hides
 * it again on dismiss. Instances come only from create, which stores the Context used for the
 * keyboard calls and the Callback2 that checks and receives the name. The two buttons share one
 * click listener, and a NameLengthWatcher observes the input.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;

import unnamed.CreateGroupDialogClickListener;
import unnamed.NameLengthWatcher;
import unnamed.NightModePrefs;

public class CreateChannelGroupDialog extends Dialog {
    private Context context;

    private View.OnClickListener clickListener = new CreateGroupDialogClickListener(this);
    public CusEditText nameInput;
    public Callback2 callback;

    @Override
    public void dismiss() {
        // Hides the keyboard before super.dismiss, while the field's window token is still valid.
        // Before onCreate, nameInput is null and hideKeyboard does nothing.
        hideKeyboard(nameInput);
        super.dismiss();
    }

    private CreateChannelGroupDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    public static CreateChannelGroupDialog create(Context context, Callback2 callback) {
        CreateChannelGroupDialog dlg = new CreateChannelGroupDialog(context);
        dlg.context = context;
        dlg.callback = callback;
        return dlg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.choose_group_for_channel_create_dlg_nt);
        } else {
            setContentView(R.layout.choose_group_for_channel_create_dlg);
        }

        TextView cancel = (TextView) findViewById(R.id.txv_left_btn);
        cancel.setOnClickListener(clickListener);
        TextView ok = (TextView) findViewById(R.id.txv_right_btn);
        ok.setOnClickListener(clickListener);
        nameInput = (CusEditText)findViewById(R.id.group_name);
        showKeyboard(nameInput);
        nameInput.addTextChangedListener(new NameLengthWatcher(this));
    }

    private void showKeyboard(View view) {
        if(context != null ){
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED toggles the keyboard open even if the field has no focus yet, and
            // showSoftInput then requests it for the field itself.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard(View view) {
        // These guards turn the call into a no-op when either the field or the context is absent.
        if (view != null && context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface Callback2 {
        boolean isValidName(String name);
        void onConfirm(String name);
    }
}
