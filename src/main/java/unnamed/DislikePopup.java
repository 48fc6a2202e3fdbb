/*
 * Shows a dislike-feedback popup for one article over a dimmed activity. The constructor copies
 * the article's fields into a PopupInfo. show lays a mask over the decor view and picks a reason
 * popup or a no-reason popup from that info, and dismiss closes the popup and lifts the mask. Both
 * kinds of popup receive a callback built from this instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.List;

public class DislikePopup {

	private Context context;

	private View maskView;
	private PopupWindow popupWindow = null;
	OnChoiceListener selectListener = null;

    public DislikePopup(Context activity, ArticleItem item) {
		this.context = activity;
		this.info = new PopupInfo(item);
	}

	public void show(View target, View parent) {
		if (parent == null) {
			return;
		}

		// A second call to show while the popup is still visible does nothing, so no second mask
		// or popup stacks up.
		if (popupWindow == null || !popupWindow.isShowing()) {
			addMask();
			// && binds before ||, so a non-empty tag list or a non-empty title picks the reason
			// popup. A null article leaves both unset and gets the no-reason popup.
			if (info.tags != null && info.tags.size() != 0 || !TextUtils.isEmpty(info.title)) {
				popupWindow = FeedbackPopup.showFeedbackPopup(context, target, parent, info, dismissListener);

			} else {
				popupWindow = FeedbackPopup.showNoReasonPopup(context, parent, dismissListener);
			}
		}
	}

	private void addMask() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// remove before add anyway
			removeMask();

			maskView = new View(activity);
			// This ARGB colour is a semi-transparent black that dims everything beneath it.
			maskView.setBackgroundColor(0x5B000000);
			((ViewGroup) activity.getWindow().getDecorView()).addView(maskView);
		}
	}

	/**
	 * Calling this again changes nothing, because both the popup and the mask are cleared to null
	 * the first time.
	 */
	final void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		removeMask();
	}

	private void removeMask() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (maskView != null) {
				((ViewGroup) activity.getWindow().getDecorView()).removeView(maskView);
				maskView = null;
			}
		}
	}

    public DislikePopup setSelectListener(OnChoiceListener dislikeHandler) {
		this.selectListener = dislikeHandler;
        return this;
	}

    private PopupCallback extraCallback = null;
	private FeedbackPopup.FeedbackCallback dismissListener = new DislikeFeedbackCallback(this);

    public interface OnChoiceListener {
		void onChoice(boolean clearArticle);
	}

    public interface PopupCallback {}

	private PopupInfo info;
    public class PopupInfo {
		String itemId = null;
        String sourceId = null;
        String logMeta = null;
        String impId = null;
		String title = null;
		List<String> tags = null;
        HashMap<String, String> extras = null;

		PopupInfo(ArticleItem item) {
			if (item != null) {
				itemId = item.itemId;
                sourceId = item.channelId;
                logMeta = item.logMeta;
                impId = item.impressionId;
				title = item.title;
				tags = item.tags;
                extras = item.extras;
            }
		}
	}
}
