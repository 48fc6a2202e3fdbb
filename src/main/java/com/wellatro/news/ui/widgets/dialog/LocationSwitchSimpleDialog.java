/*
 * A dialog with two messages and two labelled buttons, made through its Builder, with one
 * LocationSwitchClickListener shared by both buttons. onCreate fills the texts, applies a
 * left-button color when one is stored, and installs a LocationSwitchDismissListener. The static
 * accessors give those listeners the callback, the cancelable value and a boolean flag they can
 * set and read.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.LocationSwitchClickListener;
import unnamed.LocationSwitchDismissListener;
import unnamed.NightModePrefs;

public class LocationSwitchSimpleDialog extends Dialog {
    protected String message1;
    protected String message2;
    private Callback2 callback;
    private String leftButtonText;
    private String rightButtonText;
    /**
     * Exposed to the listeners through isCancelable. It is not passed to Dialog.setCancelable
     * here.
     */
    private boolean cancelable = false;
    /**
     * -1 means keep the layout's color. As an ARGB int, -1 is opaque white (0xFFFFFFFF), so that
     * one color cannot be applied through this field.
     */
    private int leftButtonColor = -1;

    private View.OnClickListener clickListener = new LocationSwitchClickListener(this);
    /**
     * Starts false and changes only through setFlag; its meaning is left to the listener classes.
     */
    private boolean flag = false;

    // Accessors for the listeners outside this package.
    public static Callback2 getCallback(LocationSwitchSimpleDialog dialog) {
        return dialog.callback;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setFlag(LocationSwitchSimpleDialog dialog, boolean flag) {
        dialog.flag = flag;
        return flag;
    }

    public static boolean getFlag(LocationSwitchSimpleDialog dialog) {
        return dialog.flag;
    }

    public static boolean isCancelable(LocationSwitchSimpleDialog dialog) {
        return dialog.cancelable;
    }

    protected LocationSwitchSimpleDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.location_switch_simple_dialog_nt);
        } else {
            setContentView(R.layout.location_switch_simple_dialog);
        }

        TextView message1View = findViewById(R.id.txv_message1);
        message1View.setText(message1);

        TextView message2View = findViewById(R.id.txv_message2);
        message2View.setText(message2);

        TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
        leftButton.setText(leftButtonText);
        leftButton.setOnClickListener(clickListener);

        if(leftButtonColor!=-1){
            leftButton.setTextColor(leftButtonColor);
        }

        TextView rightButton = (TextView)findViewById(R.id.txv_right_btn);
        rightButton.setText(rightButtonText);
        rightButton.setOnClickListener(clickListener);

        // Installed on every onCreate, so it replaces any dismiss listener a caller set before the
        // dialog was first shown.
        setOnDismissListener(new LocationSwitchDismissListener(this));
    }

    public static class Builder {
        private Callback2 callback;
        private String leftButtonText;
        private String rightButtonText;
        private boolean cancelable = false;
        private String message1;
        private String message2;
        private int leftButtonColor = -1;

        /**
         * Sets both texts together, and build needs both to be non-null.
         */
        public Builder setButtonTexts(String leftButton, String rightButton) {
            this.leftButtonText = leftButton;
            rightButtonText = rightButton;
            return this;
        }

        public Builder setMessage1(String txt) {
            this.message1 = txt;
            return this;
        }

        public Builder setMessage2(String txt) {
            this.message2 = txt;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public LocationSwitchSimpleDialog build(Context context) {
            LocationSwitchSimpleDialog promptDialog = null;
            // Returns null unless both button texts, both messages and the callback are set. The
            // empty branch leaves promptDialog null.
            if (leftButtonText == null || rightButtonText == null || message1 == null || message2 == null || callback == null) {
            } else {
                promptDialog = new LocationSwitchSimpleDialog(context);
                promptDialog.message1 = leftButtonText;
                promptDialog.message2 = rightButtonText;
                promptDialog.leftButtonText = message1;
                promptDialog.rightButtonText = message2;
                promptDialog.leftButtonColor = leftButtonColor;
                promptDialog.callback = callback;
                promptDialog.cancelable = cancelable;
            }
            return promptDialog;
        }
    }

    /**
     * Both methods receive the Dialog. The listener classes reach the callback through
     * getCallback.
     */
    public interface Callback2 {
        void onShow(Dialog dialog);
        void onDismiss(Dialog dialog);
    }
}
