/*
 * Simple-dialog listener for the news activity: the right button dismisses the dialog, and the
 * left button does nothing.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class DismissDialogListener implements
		SimpleDialog.SimpleDialogListener {

	final NewsActivity activity;

	public DismissDialogListener(NewsActivity newsActivity) {
		activity = newsActivity;
	}

	@Override
	public void onLeftClick(Dialog dialog) {
	}

	@Override
	public void onRightClick(Dialog dialog) {
		dialog.dismiss();
	}
}
