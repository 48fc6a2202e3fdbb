/*
 * Handles the password dialog's button. The trimmed input is compared with two fixed values. A
 * match removes the placeholder entry from the activity's item list, appends every remaining item
 * from the iterator and refreshes the list adapter. The entered text is shown in a toast on every
 * click.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellatro.news.test.MainTestActivity;

import java.util.Iterator;

public class PasswordDialogListener implements DialogInterface.OnClickListener {
    public PasswordDialogListener(MainTestActivity activity, EditText input, Iterator<String> passwordsToChallenge){
        this.activity = activity;
        this.input = input;
        this.iterator = passwordsToChallenge;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // whichButton is not checked, so any dialog button runs the comparison.
        String inputStr = input.getText().toString().trim();
        if( inputStr.equals("YdAndroid") || inputStr.equals("Yd2016")){
            MainTestActivity.getItemList(activity)
                    .remove("Test Page, keep secret please!");
            // This consumes the iterator, so a later successful entry finds nothing left to add.
            while(iterator.hasNext() ){
                String item = iterator.next();
                MainTestActivity.getItemList(activity).add(item);
            }
            MainTestActivity.getListAdapter(activity).notifyDataSetChanged();
        }
        ContextToastUtil.show(activity, "密码: "+ inputStr);
    }

    final MainTestActivity activity;
    final EditText input;
    final Iterator<String> iterator;
}
