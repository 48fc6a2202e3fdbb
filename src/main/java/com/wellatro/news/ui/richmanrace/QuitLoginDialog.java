/*
 * Shows a dialog offering to continue or abandon a login or bind step, with its tip text chosen by
 * bindMode. The continue and abandon views get separate listeners built around the dialog, which
 * can reach the caller's QuitLoginListener through getListener. Pressing back reports false to
 * that listener and closes the dialog.
 */
package com.wellatro.news.ui.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.QuitLoginCancelListener;
import unnamed.QuitLoginConfirmListener;

public class QuitLoginDialog extends Dialog {

    public interface QuitLoginListener {
        public void onQuitChoice(boolean quited);
    }

    private boolean bindMode;

    private TextView tipView;
    private View continueView;
    private View abandonView;

    private Context context;
    private QuitLoginListener listener;

    public static QuitLoginListener getListener(QuitLoginDialog dialog) {
        return dialog.listener;
    }

    public QuitLoginDialog(Context context, boolean bindMode, QuitLoginListener listener) {
        super(context, R.style.RichmanDialog);
        this.context = context;
        this.listener = listener;
        this.bindMode = bindMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_login);

        continueView = findViewById(R.id.img_dlg_quitlogin_continue);
        abandonView = findViewById(R.id.img_dlg_quitlogin_abandon);
        tipView = (TextView) findViewById(R.id.txt_dlg_quitloginbind_tip);

        continueView.setOnClickListener(new QuitLoginCancelListener(this));
        abandonView.setOnClickListener(new QuitLoginConfirmListener(this));

        // bindMode true selects the bind tip and false the login tip, both read through the
        // context kept by the constructor.
        tipView.setText(bindMode ?
                context.getResources().getString(R.string.richman_quitdlg_bind_tip) :
                context.getResources().getString(R.string.richman_quitdlg_login_tip));

    }

    @Override
    public void onBackPressed() {
        // Back counts as choosing not to quit. A null listener is skipped, so back still closes
        // the dialog.
        if (listener != null)
            listener.onQuitChoice(false);
        // The explicit dismiss closes the dialog even when it is not cancelable. In that case
        // super.onBackPressed would not close it.
        dismiss();
        super.onBackPressed();
    }
}
