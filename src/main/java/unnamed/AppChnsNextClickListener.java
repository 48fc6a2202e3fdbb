/*
 * Handles taps on the "next" arrow of CardGroupAppChnsHeaderView's horizontal channel strip. It
 * reads the header's shared allowNext flag, step size, layout manager and RecyclerView, and
 * smooth-scrolls the list right by one step.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupAppChnsHeaderView;

@NBSInstrumented
public class AppChnsNextClickListener implements View.OnClickListener {
	final CardGroupAppChnsHeaderView groupAppChnsHeaderView;

	public AppChnsNextClickListener(CardGroupAppChnsHeaderView cardGroupAppChnsHeaderView) {
		this.groupAppChnsHeaderView = cardGroupAppChnsHeaderView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A tap while allowNext is false does nothing but the trace enter and exit.
		if(groupAppChnsHeaderView.allowNext) {
			int scrollStepHorizontal2 = groupAppChnsHeaderView.scrollStepHorizontal;
			// Scroll twice as far when close to the end
			if((groupAppChnsHeaderView.layoutManager.findLastVisibleItemPosition() + 1) >= groupAppChnsHeaderView.layoutManager.getItemCount() - 1) {
				// Example: with 10 items and last visible position 8, 8 + 1 >= 9 holds, so a 200
				// px step becomes 400.
				scrollStepHorizontal2 *= 2;
			}
			// A positive dx moves the content toward later items; the vertical offset is always 0.
			groupAppChnsHeaderView.recyclerView.smoothScrollBy(scrollStepHorizontal2, 0);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
