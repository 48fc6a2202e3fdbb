package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FavoriteSearchTextWatcher implements TextWatcher {
    final FavoriteFragment owner;

    FavoriteSearchTextWatcher(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void beforeTextChanged(CharSequence sequence, int i, int j, int k) {
    }

    /**
     * Every edit stores the text and refilters the adapter, which delivers its result to
     * filterListener. The clear button shows only while the box is non-empty.
     */
    public void onTextChanged(CharSequence sequence, int i, int j, int k) {
        owner.searchText = sequence.toString();
        owner.adapter.getFilter().filter(sequence, owner.filterListener);
        if (sequence.length() > 0) {
            owner.clearInputButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearInputButton.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
