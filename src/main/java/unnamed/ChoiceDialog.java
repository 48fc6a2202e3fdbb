package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list of choices with a cancel button at the bottom of the screen. A tap on a choice tells the
 * listener (onItemClick and onItemSelected) and closes the list; closing tells it onClosed.
 */
public class ChoiceDialog {

    /** Callers implement the calls they need. */
    public interface Listener {
        default void onItemClick(ChoiceDialog dialog, int index) {
        }

        default void onItemSelected(ChoiceDialog dialog, int index) {
        }

        default void onCheckedChanged(ChoiceDialog dialog, boolean isChecked) {
        }

        default void onClosed(ChoiceDialog dialog, boolean byChoice) {
        }
    }

    private final Context context;
    private Dialog dialog;
    private boolean cancelable = true;
    private String[] items = new String[0];
    private String cancelText;
    private Listener listener;
    private boolean chosen;

    private ChoiceDialog(Context context) {
        this.context = context;
    }

    /** The dialog shows in context, the activity whose fragmentManager it belongs to. */
    public static ChoiceDialog create(Context context, FragmentManager fragmentManager) {
        return new ChoiceDialog(context);
    }

    public ChoiceDialog setItems(String[] items) {
        this.items = items;
        return this;
    }

    public ChoiceDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public ChoiceDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ChoiceDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ChoiceDialog setCallback(Listener listener) {
        return setListener(listener);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen = true;
                if (listener != null) {
                    listener.onItemClick(ChoiceDialog.this, position);
                    listener.onItemSelected(ChoiceDialog.this, position);
                }
                dismiss();
            }
        });
        content.addView(list);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onClosed(ChoiceDialog.this, chosen);
                }
            }
        });
        dialog.show();
    }
}
