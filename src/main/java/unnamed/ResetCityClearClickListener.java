/*
 * Click listener for the clear button of the city search. It empties the search input and hides
 * the button.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.ResetCityActivity;

@NBSInstrumented
public class ResetCityClearClickListener implements android.view.View.OnClickListener {
	final ResetCityActivity activity;
	public ResetCityClearClickListener(ResetCityActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		// The tracing engine's enter and exit calls wrap the whole handler body.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		ResetCityActivity.getSearchInput(activity).setText(null);
		ResetCityActivity.getClearButton(activity).setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
