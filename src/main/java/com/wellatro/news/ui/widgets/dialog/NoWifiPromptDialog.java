/*
 * Shows a prompt with cancel and OK buttons plus a toggle that drives a single checked flag.
 * onCreate finds the views and draws the initial unchecked state. onClick then either flips the
 * flag or, for either exit button, stores the flag under dont_show_wifi_tip, reports an event
 * carrying it and dismisses. The overridden dismiss resets the Wi-Fi tip helper each time the
 * dialog closes.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.EventReporter;
import unnamed.PrefStorage;
import unnamed.WifiTipHelper;

@NBSInstrumented
public class NoWifiPromptDialog extends Dialog implements
        android.view.View.OnClickListener {
    View promptHintView;
    /**
     * Starts false. Only the prompt button flips it; both exit buttons and the event values read
     * it.
     */
    boolean checked = false;
    ImageView checkImage = null;
    View promptButton = null;
    View cancelButton = null;
    View okButton = null;

    public NoWifiPromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_alert_dlg);

        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        okButton = findViewById(R.id.btnOK);
        okButton.setOnClickListener(this);

        promptButton = findViewById(R.id.btnPrompt);
        promptButton.setOnClickListener(this);

        checkImage = (ImageView) findViewById(R.id.btnCheck);
        promptHintView = findViewById(R.id.btnPromptHint);

        // Must come after the lookups above, since it writes to checkImage and promptHintView.
        updateCheckState();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnCancel) {
            saveDontShowPreference();
            EventReporter.reportEvent(0, 69, 2, buildPreferenceValues());
            this.dismiss();
        } else if (v.getId() == R.id.btnOK) {
            HipuApplication hipu = HipuApplication.getInstance();
            // OK always sets the application field to 3 for this session, but writes the same 3
            // under loading_image only when the box is ticked.
            hipu.mLoadingImage = 3;
            if (checked) {
                PrefStorage.saveInt("loading_image", 3);
            }
            saveDontShowPreference();
            EventReporter.reportEvent(0, 69, 1, buildPreferenceValues());
            this.dismiss();
        } else if (v.getId() == R.id.btnPrompt) {
            checked = !checked;
            updateCheckState();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Encodes the flag as a string: ticked gives NoMoreAsk "1", unticked gives "0".
     */
    private ContentValues buildPreferenceValues() {
        ContentValues values = new ContentValues();
        if (checked) {
            values.put("NoMoreAsk", "1");
        } else {
            values.put("NoMoreAsk", "0");
        }
        return values;
    }

    private void updateCheckState() {
        int imageResId;
        if (checked) {
            imageResId = R.drawable.checked;
            promptHintView.setVisibility(View.VISIBLE);
        } else {
            imageResId = R.drawable.check;
            // INVISIBLE rather than GONE keeps the hint's space, so toggling does not shift the
            // layout.
            promptHintView.setVisibility(View.INVISIBLE);
        }
        checkImage.setImageResource(imageResId);
    }

    private void saveDontShowPreference() {
        // Called by both exit buttons, so the ticked state is stored whichever button closes the
        // dialog.
        PrefStorage.saveBoolean("dont_show_wifi_tip", checked);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is dismissed, for both buttons and for any other caller of
        // dismiss.
        WifiTipHelper.resetWifiTip();
    }
}
