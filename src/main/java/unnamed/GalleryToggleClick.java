/*
 * Click handler that toggles the picture gallery between its expanded and collapsed states, inside
 * the NBS click-trace enter/exit bracket.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.PictureWebViewGalleryView;

@NBSInstrumented
public class GalleryToggleClick implements View.OnClickListener {

	final PictureWebViewGalleryView view;

	public GalleryToggleClick(PictureWebViewGalleryView galleryView) {
		view = galleryView;
	}

	@Override
	public void onClick(View clicked) {
		NBSEventTraceEngine.onClickEventEnter(clicked, this);
		// The expanded flag is updated only after the collapse or expand call, so those calls
		// still see the old state.
		if (PictureWebViewGalleryView.isExpanded(view)) {
			PictureWebViewGalleryView.collapse(view);
			PictureWebViewGalleryView.setExpanded(view, false);
		} else {
			PictureWebViewGalleryView.expand(view);
			PictureWebViewGalleryView.setExpanded(view, true);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
