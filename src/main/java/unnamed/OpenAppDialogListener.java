/*
 * The left button only dismisses the dialog. The right button tries to launch the url through
 * SchemeUtil and records the outcome as an H5OpenApp analytics event with btn set to ok. A failed
 * launch also shows a toast that includes appName. Both paths dismiss the dialog, which triggers
 * DialogDismissListener and resumes any paused timers.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.HashMap;

/**
 * Handles the buttons of the dialog that asks whether to open a link in its app.
 */
class OpenAppDialogListener implements SimpleDialog.SimpleDialogListener {
    final FragmentWebViewClient webClient;
    final String url;
    final String appName;

    OpenAppDialogListener(FragmentWebViewClient webClient, String url, String appName) {
        super();
        this.webClient = webClient;
        this.url = url;
        this.appName = appName;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        HashMap<String, String> kv = new HashMap<String, String>();
        // launchApp's boolean result picks the status: h5_app_install_yes on success,
        // h5_app_install_no on failure.
        if(SchemeUtil.launchApp(this.webClient.fragment.getContext(), this.url)) {
            kv.put("status", "h5_app_install_yes");
        }
        else {
            ToastUtil.show("\u62b1\u6b49\uff0c" + this.appName + "\u5ba2\u6237\u7aef\u6253\u5f00\u5931\u8d25", false);
            kv.put("status", "h5_app_install_no");
        }

        kv.put("btn", "ok");
        AnalyticsHelper.trackEventMap(null, "H5OpenApp", kv);
        dialog.dismiss();
    }
}
