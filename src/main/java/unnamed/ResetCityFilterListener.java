/*
 * Runs when a city filter pass finishes and tells the adapter to redraw. The result count is
 * ignored, and nothing happens if the adapter is null.
 */
package unnamed;

import android.widget.Filter;

import com.wellatro.news.ui.settings.ResetCityActivity;

public class ResetCityFilterListener implements android.widget.Filter.FilterListener {

    final ResetCityActivity activity;

    public ResetCityFilterListener(ResetCityActivity resetcityactivity) {
        activity = resetcityactivity;
    }

    @Override
    public void onFilterComplete(int i) {
        if(ResetCityActivity.getAdapter(activity) != null) {
            ResetCityActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
