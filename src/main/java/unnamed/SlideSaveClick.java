/*
 * Click handler that saves the image through the slide activity, then closes the save popup,
 * inside the NBS click-trace bracket.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.SlideViewActivity;

@NBSInstrumented
public class SlideSaveClick implements View.OnClickListener {

	final SlideViewActivity activity;

	public SlideSaveClick(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The save runs before the popup is dismissed, with the clicked view passed along.
		activity.onSave(view);
		SlideViewActivity.getSavePopup(activity).dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
