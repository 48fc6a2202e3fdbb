/*
 * A yes/no prompt whose layout depends on the mode passed at construction. The yes and no buttons
 * each get their own listener bound to this dialog, and pressing Back counts as no.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModePrefs;
import unnamed.ShortcutCancelClickListener;
import unnamed.ShortcutConfirmClickListener;
import unnamed.FontScale;

public class CreateShortcutPromptDialog extends Dialog {
    public static int MODE_DEFAULT = 0;
    public static int MODE_WHEN_VISIT_APP = 1;

    int mode = MODE_DEFAULT;
    public Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            // Any mode other than MODE_DEFAULT selects the visit-app layout, so 1 and every other
            // nonzero value behave the same.
            setContentView(mode != MODE_DEFAULT ? R.layout.create_shortcut_hint_when_visit_app : R.layout.create_shortcut_hint);
        } else {
            setContentView(mode != MODE_DEFAULT ? R.layout.create_shortcut_hint_when_visit_app : R.layout.create_shortcut_hint);
        }
        ((TextView) findViewById(R.id.title1)).setTextSize(FontScale.unscale(17.0F));
        ((TextView) findViewById(R.id.title2)).setTextSize(FontScale.unscale(13.0F));
        ((TextView) findViewById(R.id.btnYes)).setOnClickListener(new ShortcutConfirmClickListener(this));
        ((TextView) findViewById(R.id.btnNo)).setOnClickListener(new ShortcutCancelClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // If a listener is set, it hears onNo first. The dialog is then dismissed and the default
        // Back handling runs.
        if (listener != null) {
            listener.onNo();
        }
        dismiss();
        super.onBackPressed();
    }

    /**
     * mode is read only in onCreate, so it has to be fixed here, before the first show.
     */
    protected CreateShortcutPromptDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public interface Listener {
        void onYes();
        void onNo();
    }
}
