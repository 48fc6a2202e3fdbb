/*
 * Shows a prompt whose background is an image loaded from a file path, with a close icon and a
 * button that both report to one caller-supplied click listener. The path and listener are fixed
 * at construction and read in onCreate, so they take effect when the dialog is first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.R;

import unnamed.NightModePrefs;

public class BeautyChannelPromptDialog extends Dialog {
    private String imagePath;
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.beauty_channel_prompt_dialog);
        } else {
            setContentView(R.layout.beauty_channel_prompt_dialog);
        }

        // setBackground exists from API 16, the level after ICE_CREAM_SANDWICH_MR1, so older
        // devices fall back to setBackgroundDrawable. A path that cannot be decoded gives a null
        // drawable, which leaves the container with no background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
           findViewById(R.id.dlg_container).setBackground(Drawable.createFromPath(imagePath));
        } else {
            findViewById(R.id.dlg_container).setBackgroundDrawable(Drawable.createFromPath(imagePath));
        }

        ((ImageView) findViewById(R.id.close)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.seeBeauty)).setOnClickListener(clickListener);
    }

    protected BeautyChannelPromptDialog(Context context, String imagePath, View.OnClickListener clickListener) {
        super(context);
        this.imagePath = imagePath;
        this.clickListener = clickListener;
    }
}
