package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog that lists texts; a tap hands the index and the text to the item listener and closes
 * the dialog.
 */
public class SimpleListDialog {

    public interface ItemSelectListener {
        void onItemSelected(int index, String item);
    }

    private final Context context;
    private final String[] items;
    private ItemSelectListener itemListener;

    public SimpleListDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemListener(ItemSelectListener listener) {
        itemListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (itemListener != null) {
                    itemListener.onItemSelected(which, items[which]);
                }
                dialog.dismiss();
            }
        }).show();
    }
}
