/*
 * Hosts caller-supplied content between two text buttons, in a day or night frame. Subclasses
 * choose the content before onCreate runs. They either put a layout id in contentLayoutRes, or set
 * that field to -1 and supply a ready view in contentView. onCreate then adds the content to the
 * frame and labels both buttons.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.NightModePrefs;

public class SimpleMessageDialog extends Dialog {
	protected int contentLayoutRes;
	protected View contentView;
	private String leftText;
	private String rightText;
	private View.OnClickListener clickListener;

	protected SimpleMessageDialog(Context context, String leftText, String rightText,
			View.OnClickListener clickListener) {
		super(context);
		this.leftText = leftText;
		this.rightText = rightText;
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(
				HipuApplication.getInstanceApplication().getBaseContext());
		if (NightModePrefs.getInstance().isNightMode()) {
			this.setContentView(R.layout.simple_msg_dialog_night);
		} else {
			this.setContentView(R.layout.simple_msg_dialog);
		}
		// The layout is inflated with the application's base context, not the dialog's.
		View contentFrame = contentLayoutRes != -1 ?
				inflater.inflate(contentLayoutRes, null, false) : contentView;
		((ViewGroup) findViewById(R.id.contentFrame)).addView(contentFrame);
		TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
		leftButton.setText(leftText);
		// Both buttons share one handler, which has to tell them apart by view id. Unlike
		// SimpleDialog, an empty label does not hide a button.
		leftButton.setOnClickListener(clickListener);
		TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
		rightButton.setText(rightText);
		rightButton.setOnClickListener(clickListener);
	}
}
