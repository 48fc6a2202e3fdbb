/*
 * Click handler that dismisses the slide screen's save popup, inside the NBS click-trace bracket.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.SlideViewActivity;

@NBSInstrumented
public class SlideCloseClick implements View.OnClickListener {

	final SlideViewActivity activity;

	public SlideCloseClick(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		SlideViewActivity.getSavePopup(activity).dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
