/*
 * Shows a push tip with OK, cancel and close buttons and an optional picture read from a file
 * path. The nested builder returns null unless a listener was set; otherwise it copies that
 * listener into a new dialog. All three buttons share one click handler built with this dialog.
 * The static getListener hands the private listener to code outside the class. onCreate sets the
 * night mask, wires the buttons and either shows the picture or shrinks the container.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;

import unnamed.NightModePrefs;
import unnamed.PushCloseTipClickListener;
import unnamed.ScreenUtils;

public class PushCloseTipDialog extends Dialog {
    private String imagePath;
    private PushCloseTipListener listener;
    /**
     * Built during field initialization, so it already exists when onCreate attaches it to the
     * buttons.
     */
    private View.OnClickListener clickListener = new PushCloseTipClickListener(this);

    public interface PushCloseTipListener {
        /**
         * click OK button
         *
         * @param dailog
         */
        void onOkClick(Dialog dailog);

        /**
         * click Cancel button
         *
         * @param dailog
         */
        void onCancelClick(Dialog dailog);

        /**
         * click Close button
         *
         * @param dailog
         */
        void onCloseClick(Dialog dailog);

    }


    public static class PushCloseTipDialogBuilder {
        private PushCloseTipListener listener;

        public PushCloseTipDialogBuilder() {
        }


        public PushCloseTipDialogBuilder setListener(PushCloseTipListener listener) {
            this.listener = listener;
            return this;
        }

        public PushCloseTipDialog build(Context context, String imgPath) {
            // Callers must check for null, because no dialog is made without a listener.
            if (listener == null) {
                return null;
            }

            PushCloseTipDialog simpleDialog = new PushCloseTipDialog(context, imgPath);
            simpleDialog.listener = listener;
            return simpleDialog;
        }
    }


    public PushCloseTipDialog(Context context, String imagePath) {
        // Dialogs made directly through this public constructor keep a null listener.
        super(context, R.style.SimpleDialog);
        this.imagePath = imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.push_close_tip_dialog);
        if (NightModePrefs.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mask).setVisibility(View.GONE);
        }
        findViewById(R.id.btnOK).setOnClickListener(clickListener);
        findViewById(R.id.btnCancel).setOnClickListener(clickListener);
        findViewById(R.id.close).setOnClickListener(clickListener);

        // The picture counts only if the path is non-empty and decodes to a drawable. An
        // undecodable file therefore takes the else branch, just like a missing path.
        Drawable d = Drawable.createFromPath(imagePath);
        if (!TextUtils.isEmpty(imagePath) && d != null) {
            findViewById(R.id.tip_bg).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.tip_bg)).setImageDrawable(d);
        } else {
            // The compound assignment casts the float product back to int. At density 2.0 the
            // container loses 368 px; at 1.5 it loses 276 px.
            ViewGroup.LayoutParams containerLp = findViewById(R.id.dialog_container).getLayoutParams();
            //没有背景图片时，减去图片区域的高度 184dp
            containerLp.height -= 184 * ScreenUtils.getDensity();
            findViewById(R.id.tip_bg).setVisibility(View.GONE);
        }

        // Only the buttons close it; a touch outside the window does not.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Static accessor, because the listener field is private and code outside the class needs it.
     */
    public static PushCloseTipListener getListener(PushCloseTipDialog dialog) {
        return dialog.listener;
    }

}
