/*
 * Text watcher on the city search input. Each change re-filters the city adapter, and the clear
 * button shows only while there is text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.ui.settings.ResetCityActivity;

public class ResetCitySearchWatcher implements TextWatcher {

    final ResetCityActivity activity;

    public ResetCitySearchWatcher(ResetCityActivity resetcityactivity) {
        activity = resetcityactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Filtering uses the activity's filter listener, which refreshes the adapter when the pass
        // completes. Example: typing one letter shows the clear button, and deleting it hides the
        // button again.
        ResetCityActivity.getAdapter(activity).getFilter().filter(charsequence, ResetCityActivity.getFilterListener(activity));
        if(charsequence.length() > 0) {
            ResetCityActivity.getClearButton(activity).setVisibility(View.VISIBLE);
        } else {
            ResetCityActivity.getClearButton(activity).setVisibility(View.GONE);
        }
    }
}
