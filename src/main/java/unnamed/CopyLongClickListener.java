/*
 * On long press, copies the pay test activity's result text to the system clipboard as plain text
 * and shows a short confirmation toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.wellatro.news.test.PayTestActivity;

public class CopyLongClickListener implements View.OnLongClickListener {

    public CopyLongClickListener(PayTestActivity activity){
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        ((ClipboardManager) activity.getSystemService("clipboard"))
                .setPrimaryClip(ClipData.newPlainText("text", PayTestActivity.getResultView(activity).getText()));
        ContextToastUtil.show(activity, "已复制");
        // Returning false leaves the long press unconsumed, so other long-press handling on the
        // view can still run.
        return false;
    }

    final PayTestActivity activity;
}
