/*
 * Click handler on the share popup's tag action: it closes that popup, shows the background mask,
 * opens the favorite-tag popup for the document, then reports an add-tag click with the document
 * id.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class SharePopupSubmitClick implements View.OnClickListener {

	final NewsActivity activity;
	final String pageId;
	final ObservableApiTask popup;

	public SharePopupSubmitClick(NewsActivity newsActivity, String docId,
			ObservableApiTask task) {
		activity = newsActivity;
		pageId = docId;
		popup = task;
	}

	@Override
	public void onClick(View clicked) {
		NBSEventTraceEngine.onClickEventEnter(clicked, this);

		// The current popup is dismissed before the mask and the new popup appear.
		activity.popupWindow.dismiss();
		activity.showBgMask();
		// BgMaskDismissListener removes the mask when this tag popup closes.
		FavoriteTagPopup favoriteTagPopup = new FavoriteTagPopup(activity,
				pageId, popup, new BgMaskDismissListener(this));
		favoriteTagPopup.show();

		new ActionReporter.ActionBuilder(ActionMethod.A_ClickAddtag).setPage(Page.PageNewsActivity).setDocId(pageId)
				.send();

		NBSEventTraceEngine.onClickEventExit();
	}
}
