/*
 * Shows a push tip with an open button, a close button, optional custom texts and an optional
 * picture. The builder collects the listener, the button text, two tip texts and a picture path
 * looked up from a resource id. It returns null without a listener and otherwise copies every
 * value into a new dialog. onCreate applies only the non-empty texts over the layout's own, shows
 * or drops the picture, and gives each button its own listener built with this dialog.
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
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ImageResourceManager;
import unnamed.NightModePrefs;
import unnamed.PushOpenTipCancelListener;
import unnamed.PushOpenTipOkListener;
import unnamed.ScreenUtils;

public class PushOpenTipDialog extends Dialog {
	public interface PushOpenTipListener {
		/**
		 * 点击确定
		 * @param dailog
		 */
		public void onOpenClick(Dialog dailog);

		/**
		 * 点击取消
		 * @param dailog
		 */
		public void onCloseClick(Dialog dailog);

	}

	public static class PushOpenTipDialogBuilder {
		private PushOpenTipListener listener;
		private String imagePath;
		private String buttonText;
		private String tipText1;
		private String tipText2;

		public PushOpenTipDialogBuilder() {
		}

		public PushOpenTipDialogBuilder setListener(PushOpenTipListener listener) {
			this.listener = listener;
			return this;
		}
		
		public PushOpenTipDialogBuilder setButtonText(String text) {
			buttonText = text;
			return this;
		}
		
		public PushOpenTipDialogBuilder setImageResId(int resId) {
			// Converts the id to a path at once. The dialog decodes that path only in onCreate, so
			// a path that does not decode leaves the picture hidden.
			imagePath = ImageResourceManager.getInstance().getLocalPath(resId);
			return this;
		}
		
		public PushOpenTipDialogBuilder setTipText1(String text) {
			tipText1 = text;
			return this;
		}

		public PushOpenTipDialogBuilder setTipText2(String text) {
			tipText2 = text;
			return this;
		}

		public PushOpenTipDialog build(Context context) {
			// Callers must check for null, because a builder without a listener yields no dialog.
			if (listener == null) {
				return null;
			}

			PushOpenTipDialog simpleDialog = new PushOpenTipDialog(context);
			simpleDialog.listener = listener;
			simpleDialog.buttonText = buttonText;
			simpleDialog.imagePath = imagePath;
			simpleDialog.tipText1 = tipText1;
			simpleDialog.tipText2 = tipText2;
			return simpleDialog;
		}
	}

	private PushOpenTipListener listener;
	private String imagePath;
	private String buttonText;
	/**
	 * Null here means the layout's own tip texts stay in place.
	 */
	private String tipText1 = null;
	private String tipText2 = null;

	/**
	 * A dialog made directly keeps a null listener and null texts and path, so it shows the layout
	 * defaults and no picture.
	 */
	public PushOpenTipDialog(Context context) {
		super(context, R.style.SimpleDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.push_open_tip_dialog);
		if (NightModePrefs.getInstance().isNightMode()) {
			findViewById(R.id.mask).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.mask).setVisibility(View.GONE);
		}
		TextView openButton = (TextView) findViewById(R.id.btnOpen);
		// An empty or null text keeps the label from the layout.
		if (!TextUtils.isEmpty(buttonText)) {
			openButton.setText(buttonText);
		}

		// The picture is used only if the path is non-empty and decodes; a failed decode is
		// treated the same as no path.
		Drawable d = Drawable.createFromPath(imagePath);
		if (!TextUtils.isEmpty(imagePath) && d != null) {
			findViewById(R.id.tip_bg).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.tip_bg)).setImageDrawable(d);
		} else {
			// The float product is cast to int by the compound assignment. At density 3.0 the
			// container shrinks by 552 px.
			ViewGroup.LayoutParams containerLp = findViewById(R.id.dialog_container).getLayoutParams();
			//没有背景图片时，减去图片区域的高度 184dp
			containerLp.height -= 184 * ScreenUtils.getDensity();
			findViewById(R.id.tip_bg).setVisibility(View.GONE);
		}

		// Same rule as the button: empty tip texts leave the layout's text unchanged.
		if (!TextUtils.isEmpty(tipText1)) {
			((TextView)findViewById(R.id.tip_text1)).setText(tipText1 );
		}

		if (!TextUtils.isEmpty(tipText2)) {
			((TextView)findViewById(R.id.tip_text2)).setText(tipText2);
		}

		// Open and close get separate listener classes, where the close-tip dialog shares one
		// handler for all its buttons.
		openButton.setOnClickListener(new PushOpenTipOkListener(this));
		findViewById(R.id.close).setOnClickListener(new PushOpenTipCancelListener(this));

		// Only the two buttons close it, not a touch outside.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Static accessor for the private listener.
	 */
	public static PushOpenTipListener getListener(PushOpenTipDialog dialog) {
		return dialog.listener;
	}
	
}
