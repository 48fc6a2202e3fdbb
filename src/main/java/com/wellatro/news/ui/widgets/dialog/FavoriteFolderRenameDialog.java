/*
 * A rename prompt with an editable name field, a clear icon, and yes and no buttons, each wired to
 * its own listener class that receives this dialog. The text watcher and the clear listener are
 * also given the clear icon view.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;

import unnamed.FolderNameClearClickListener;
import unnamed.FolderRenameCancelListener;
import unnamed.FolderRenameConfirmListener;
import unnamed.RenameTextWatcher;
import unnamed.NightModePrefs;

public class FavoriteFolderRenameDialog extends Dialog {

    public CusEditText nameInput;
    public Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.favourite_rename_dialog_nt);
        } else {
            setContentView(R.layout.favourite_rename_dialog);
        }
        View clearInput = findViewById(R.id.imv_clear_input);
        // Assigned before the listeners are attached, because the watcher is added to it and the
        // listener classes receive this dialog with the field already set.
        nameInput = (CusEditText) findViewById(R.id.edt_name);
        findViewById(R.id.btnYes).setOnClickListener(new FolderRenameConfirmListener(this));
        nameInput.addTextChangedListener(new RenameTextWatcher(this, clearInput));
        clearInput.setOnClickListener(new FolderNameClearClickListener(this, clearInput));
        findViewById(R.id.btnNo).setOnClickListener(new FolderRenameCancelListener(this));
    }

    protected FavoriteFolderRenameDialog(Context context) {
        super(context);
    }

    /**
     * Neither callback carries the text, so the entered name has to be read from nameInput.
     */
    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}
