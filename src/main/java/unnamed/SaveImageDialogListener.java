/*
 * Handles the two buttons of a save-image dialog for one image URL. The left button only closes
 * the dialog. The right button closes it and, if write storage permission is held, hands a
 * SaveImageTask to ThreadUtils.postToDaemon; without the permission it shows a toast asking for
 * it.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog.SimpleDialogListener;

public class SaveImageDialogListener implements SimpleDialogListener {
    final YdContentWebView webView;
    final String imageUrl;

    public SaveImageDialogListener(YdContentWebView webView, String imageUrl) {
        this.webView = webView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(final Dialog dialog) {
        dialog.dismiss();
        if (!Permissions.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ToastUtil.show(R.string.user_need_turn_on_storage_permission, false);
        }else{
            ThreadUtils.postToDaemon(new SaveImageTask(this));
        }
    }
}
