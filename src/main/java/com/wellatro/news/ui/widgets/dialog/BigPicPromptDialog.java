/*
 * Shows a full-image prompt made through its Builder: the bitmap fills the background view, the
 * text labels the main button, and the close, open and main buttons share one BigPicClickListener.
 * build copies the Builder's values into a new dialog and attaches a BigPicDismissListener that
 * holds the Builder rather than the dialog. The static getCallback gives those listener classes
 * the stored Callback2.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.R;

import unnamed.BigPicClickListener;
import unnamed.BigPicDismissListener;
import unnamed.NightModePrefs;

public class BigPicPromptDialog extends Dialog {
    private Callback2 callback;
    private Bitmap bitmap;
    private String text;
    /**
     * Created with the dialog, and the same instance is bound to all three buttons in onCreate.
     */
    private View.OnClickListener clickListener = new BigPicClickListener(this);

    // Gives the listeners outside this package access to the callback.
    public static Callback2 getCallback(BigPicPromptDialog dialog) {
        return dialog.callback;
    }

    protected BigPicPromptDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.big_pic_prompt_dlg);
        } else {
            setContentView(R.layout.big_pic_prompt_dlg);
        }

        findViewById(R.id.close).setOnClickListener(this.clickListener);
        findViewById(R.id.open).setOnClickListener(this.clickListener);

        final Button button = (Button) findViewById(R.id.seeBeauty);
        button.setOnClickListener(this.clickListener);
        // A null text shows an empty label and a null bitmap leaves the image view empty, because
        // build requires neither value.
        button.setText(text);

        ((ImageView) findViewById(R.id.background)).setImageBitmap(bitmap);
    }

    public static class Builder {
        Callback2 callback;
        Bitmap bitmap;
        String text;

        public BigPicPromptDialog build(Context context) {
            BigPicPromptDialog promptDialog = new BigPicPromptDialog(context);
            promptDialog.callback = callback;
            promptDialog.bitmap = bitmap;
            promptDialog.text = text;
            // Set at build time rather than in onCreate, so it is in place before the first show.
            // A later setOnDismissListener call by the caller replaces it.
            promptDialog.setOnDismissListener(new BigPicDismissListener(this));
            return promptDialog;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

    }

    public interface Callback2 {
        void onShow(Dialog dialog);
        void onDismiss(Dialog dialog);
    }
}
