/*
 * Handles taps on the "previous" arrow of CardGroupAppChnsHeaderView's channel strip. It mirrors
 * the next-arrow listener: it checks allowPrev and smooth-scrolls the header's RecyclerView left.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupAppChnsHeaderView;

@NBSInstrumented
public class AppChnsPrevClickListener implements View.OnClickListener {
	final CardGroupAppChnsHeaderView groupAppChnsHeaderView;

	public AppChnsPrevClickListener(CardGroupAppChnsHeaderView cardGroupAppChnsHeaderView) {
		this.groupAppChnsHeaderView = cardGroupAppChnsHeaderView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if(groupAppChnsHeaderView.allowPrev) {
			int scrollStepHorizontal3 = groupAppChnsHeaderView.scrollStepHorizontal;
			// Scroll twice as far when close to the start
			if(groupAppChnsHeaderView.layoutManager.findFirstVisibleItemPosition() <= 1) {
				scrollStepHorizontal3 *= 2;
			}
			// The step is negated so the strip scrolls back toward position 0.
			groupAppChnsHeaderView.recyclerView.smoothScrollBy(-scrollStepHorizontal3, 0);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
