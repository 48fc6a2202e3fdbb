package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

/**
 * Reports the text of the tapped row to the selector dialog's listener.
 */
public class SimpleSelectorItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleSelectorDialog dialog;

    public SimpleSelectorItemClickListener(SimpleSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String itemText = SimpleSelectorDialog.getAdapter(dialog).getItemText(position);
        SimpleSelectorDialog.getListener(dialog).onItemSelected(dialog, itemText);
    }
}
