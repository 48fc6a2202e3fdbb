/*
 * Shows a message with up to two text buttons, in a day or night layout. The builder copies its
 * settings into the dialog's private fields at build time, and onCreate applies them to the views.
 * A builder without a message yields null. The createDialog hook and the protected
 * getClickListener let subclasses supply their own dialog type and button handler while reusing
 * this setup. Both buttons share one handler, and the static getListener exposes the private
 * listener.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.common.R;

import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.SimpleDialogClickListener;

public class SimpleDialog extends Dialog {
	public interface SimpleDialogListener {
		/**
		 * 点击左侧按钮
		 * @param dailog
		 */
		public void onLeftClick(Dialog dailog);
        /**
         * 点击右侧按钮
         * @param dailog
         */
		public void onRightClick(Dialog dailog);
	}

	public static class SimpleDialogBuilder {
		private SimpleDialogListener listener;
		private CharSequence message;
		private CharSequence leftText;
		private CharSequence rightText;
		/**
		 * These defaults match the dialog's own. The colours are resource ids, resolved only in
		 * onCreate.
		 */
		private int maxLines = 2;
		private int leftColor = R.color.content_other_text;
		private int rightColor = R.color.content_text_hl_nt;

		public SimpleDialogBuilder setMessage(CharSequence msg) {
			message = msg;
			return this;
		}
				
		/**
		 * Stays 0 when never set, and is passed unchanged to TextView.setGravity in onCreate.
		 */
		private int gravity;
		public SimpleDialogBuilder setGravity(int g) {
			this.gravity = g;
			return this;
		}
		public SimpleDialogBuilder setLeftText(CharSequence text) {
			leftText = text;
			return this;
		}

		public SimpleDialogBuilder setRightText(CharSequence text) {
			rightText = text;
			return this;
		}

		public SimpleDialogBuilder setListener(SimpleDialogListener listener) {
			this.listener = listener;
			return this;
		}
		
		public SimpleDialogBuilder setMaxLines(int maxLines) {
			this.maxLines = maxLines;
			return this;
		}

		public SimpleDialogBuilder setLeftColor(int leftColor) {
			this.leftColor = leftColor;
			return this;
		}

		public SimpleDialogBuilder setRightColor(int rightColor) {
			this.rightColor = rightColor;
			return this;
		}

		// 子类可重写以创建不同类型的对话框
		protected SimpleDialog createDialog(Context context) {
			return new SimpleDialog(context);
		}

		/**
		 * Every setting, listener included, is copied onto whatever instance createDialog returns,
		 * so a subclass dialog also gets these base fields.
		 */
		public SimpleDialog build(Context context) {
			// Only the message is required; null button texts and a null listener are allowed.
			if (message == null) {
				return null;
			}
		    SimpleDialog simpleDialog = createDialog(context);
			simpleDialog.message = message;
			simpleDialog.leftText = leftText;
			simpleDialog.rightText = rightText;
			simpleDialog.listener = listener;
			simpleDialog.gravity = gravity;
			simpleDialog.maxLines = maxLines;
			simpleDialog.leftColor = leftColor;
			simpleDialog.rightColor = rightColor;
			return simpleDialog;
		}
	}

	private int leftColor;
	private int rightColor;
	private SimpleDialogListener listener;
	private int maxLines = 2;

	private CharSequence leftText;
	private CharSequence rightText;
	protected CharSequence message;
	private int gravity;

	private View.OnClickListener clickListener = new SimpleDialogClickListener(this);

	/**
	 * Protected, so instances come from the builder or from subclasses.
	 */
	protected SimpleDialog(Context context) {
		super(context, R.style.SimpleDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Night mode uses a separate layout instead of a mask.
		if (NightModePrefs.getInstance().isNightMode()) {
			this.setContentView(R.layout.simple_dialog_night);
		} else {
			this.setContentView(R.layout.simple_dialog);
		}
		TextView messageView = (TextView) findViewById(R.id.txv_message);
		messageView.setText(message);
		messageView.setGravity(gravity);
		messageView.setMaxLines(maxLines);
		TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
		leftButton.setText(leftText);
		leftButton.setTextColor(ResourceUtil.getColor2(leftColor));
		// Uses the overridable getter rather than the field, so a subclass handler replaces this
		// one. That handler is already set here because field initializers run in the constructor,
		// before onCreate.
		leftButton.setOnClickListener(getClickListener());
		// An empty or null label hides its button.
		leftButton.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
		TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
		rightButton.setText(rightText);
		rightButton.setTextColor(ResourceUtil.getColor2(rightColor));
		rightButton.setOnClickListener(getClickListener());
		rightButton.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
		// The divider shows only when both buttons are visible. For example, with leftText null
		// and rightText "OK", only the right button appears and the divider is gone.
		findViewById(R.id.middleDivider).setVisibility(TextUtils.isEmpty(leftText) ||
				TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
	}

	protected View.OnClickListener getClickListener() {
		return clickListener;
	}

	/**
	 * Static accessor for the private listener.
	 */
	public static SimpleDialogListener getListener(SimpleDialog dialog) {
		return dialog.listener;
	}

}
