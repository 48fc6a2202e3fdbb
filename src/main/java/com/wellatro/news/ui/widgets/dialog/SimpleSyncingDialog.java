/*
 * Shows a sync progress box whose icon spins from creation until a result is shown. Callers show
 * the dialog first, then call showSyncSuccess or showSyncCanceled. Both stop the spin and change
 * the message, but only success swaps the icon. Both use views found in onCreate, so calling them
 * before the dialog is created fails on null.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModePrefs;

/**
 * 数据同步进度提示框
 */
public class SimpleSyncingDialog extends Dialog {
	private ImageView iconView;
	private TextView messageView;

	public SimpleSyncingDialog(Context context) {
		super(context, R.style.SimpleDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple_syncing_dialog);
		// The mask is only ever turned on here; in day mode it keeps the layout's own visibility.
		if (NightModePrefs.getInstance().isNightMode()) {
			findViewById(R.id.mask).setVisibility(View.VISIBLE);
		}
		// Widens the window to full width after the content is set.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		messageView = (TextView) findViewById(R.id.txv_message);
		iconView = (ImageView) findViewById(R.id.imv_sync_icon);
		startSyncAnimation();
	}

	public void showSyncSuccess() {
		messageView.setText(R.string.sync_favorite_success);
		stopSyncAnimation();
		iconView.setImageResource(R.drawable.collection_sync_success);
	}
	
	public void showSyncCanceled() {
		// The icon keeps its current image, now without the spin.
		messageView.setText(R.string.sync_favorite_canceled);
		stopSyncAnimation();
	}
	
	private void startSyncAnimation() {
		Animation animation = AnimationUtils.loadAnimation(
								getContext(), R.anim.loading_rotate);
		iconView.startAnimation(animation);
	}
	
	private void stopSyncAnimation() {
		iconView.clearAnimation();
	}
}
