/*
 * Shows a dialog where the user enters or edits a deeplink, prefilled from the value given to the
 * constructor, with confirm, click-here, rules and close controls. The four clickable views share
 * one click listener, and the text field gets an editor-action listener. Both listeners are built
 * around the dialog itself, and the static getters expose the dialog's private listener and input
 * field to code that holds only the dialog. The views are looked up in onCreate, so they are null
 * until the dialog has been created.
 */
package com.wellatro.news.ui.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.RichmanRaceClickListener;
import unnamed.RichmanRaceEditorListener;

public class DeeplinkRichmanRaceDialog extends Dialog {

    public interface DeeplinkRichmanRaceListener {
        public void onOpen(DeeplinkRichmanRaceDialog dialog);

        public void onClose();

        public void onRulesClick();

        public void onSubmit(DeeplinkRichmanRaceDialog dialog, String deeplink);
    }

    private DeeplinkRichmanRaceListener listener;

    private EditText inputEdit;
    private View confirmView;
    private TextView clickHereView;
    private TextView rulesView;
    private View closeView;

    private String deeplink;

    /**
     * The same instance is attached to the rules, confirm, click-here and close views in onCreate.
     */
    private View.OnClickListener clickListener = new RichmanRaceClickListener(this);

    /**
     * Static accessor that gives code holding only the dialog access to the caller's listener.
     */
    public static DeeplinkRichmanRaceListener getListener(DeeplinkRichmanRaceDialog dialog) {
        return dialog.listener;
    }

    /**
     * Returns null until onCreate has run, because the field is only looked up there.
     */
    public static EditText getInputEdit(DeeplinkRichmanRaceDialog dialog) {
        return dialog.inputEdit;
    }

    public DeeplinkRichmanRaceDialog(Context context, String deeplink, DeeplinkRichmanRaceListener listener) {
        super(context, R.style.RichmanDialog);
        this.deeplink = deeplink;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deeplink_richmanrace);

        inputEdit = (EditText) findViewById(R.id.edit_deeplink_richmanrace_input);
        confirmView = findViewById(R.id.img_deeplink_richmanrace_confirm);
        clickHereView = (TextView) findViewById(R.id.txt_deeplink_richmanrace_clickhere);
        rulesView = (TextView) findViewById(R.id.txt_deeplink_richmanrace_rules);
        closeView = findViewById(R.id.deeplink_richmanrace_close);

        inputEdit.setOnEditorActionListener(new RichmanRaceEditorListener(this));
        // Prefills only a non-empty deeplink; a null or "" value leaves the field as the layout
        // defines it.
        if (!TextUtils.isEmpty(deeplink))
            inputEdit.setText(deeplink);
        // setFlags replaces every paint flag with underline alone, so any flags the text already
        // had are dropped.
        rulesView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clickHereView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rulesView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        clickHereView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }
}
