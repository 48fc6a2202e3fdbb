/*
 * Extends SimpleDialog with a text input, reusing its message, buttons and builder. The builder's
 * createDialog hook creates this type and fills in the default text and the prompt listener. The
 * base build then copies the shared settings, and it still returns null without a message.
 * onCreate lets the base lay out the dialog, then shows the input and fills in the default text.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;

import unnamed.SimplePromptClickListener;

public class SimplePromptDialog extends SimpleDialog {	
	public interface SimplePromptListener {
		/**
		 * 点击确定
		 * @param dialog
		 * @param text 输入框的内容
		 */
		public void onConfirm(Dialog dialog, String text);
		
		/**
		 * 点击取消
		 * @param dialog
		 * @param text 输入框的内容
		 */
		public void onCancel(Dialog dialog, String text);
	}
	
	public static class SimplePromptDialogBuilder extends SimpleDialogBuilder {
		private String text;
		private SimplePromptListener listener2;

		@Override
		@Deprecated
		public SimpleDialogBuilder setListener(SimpleDialogListener listener) {
			return this;
		}
		
		public SimplePromptDialogBuilder setDefaultText(String text) {
			this.text = text;
			return this;
		}

		public SimplePromptDialogBuilder setListener(SimplePromptListener listener) {
			this.listener2 = listener;
			return this;
		}
		
		@Override
		protected SimpleDialog createDialog(Context context) {
			return createPromptDialog(context);
		}
		
		protected SimplePromptDialog createPromptDialog(Context context) {
			SimplePromptDialog dialog = new SimplePromptDialog(context);
			// Runs inside the base build, before the base settings are copied onto the same
			// instance.
			dialog.defaultText = text;
			dialog.listener = listener2;
			return dialog;
		}
	}
	
	private String defaultText;//输入框默认值
	private EditText inputView;
	private SimplePromptListener listener;
	/**
	 * Returned by the getClickListener override, so the base onCreate attaches this handler to
	 * both buttons instead of its own.
	 */
	private View.OnClickListener clickListener2 = new SimplePromptClickListener(this);
	
	protected SimplePromptDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputView = (EditText) findViewById(R.id.edit_input);
		if (!TextUtils.isEmpty(defaultText)) {
			inputView.setText(defaultText);
		}
		// The base dialog never touches this view, so only prompts show it.
		inputView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected View.OnClickListener getClickListener() {
		return clickListener2;
	}
	
	public static SimplePromptListener getListener(SimplePromptDialog dialog) {
		return dialog.listener;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static EditText getInputView(SimplePromptDialog dialog) {
		return dialog.inputView;
	}
}
