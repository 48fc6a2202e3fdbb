package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.ui.widgets.dialog.FavoriteFolderRenameDialog;

/**
 * Shows the rename dialog's clear icon while the name field holds text.
 */
public class RenameTextWatcher implements TextWatcher {
    final FavoriteFolderRenameDialog dialog;
    final View clearInput;

    public RenameTextWatcher(FavoriteFolderRenameDialog dialog, View clearInput) {
        this.dialog = dialog;
        this.clearInput = clearInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
