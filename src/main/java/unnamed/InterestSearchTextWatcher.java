package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.interest.SearchChannelForInterestActivity;

/**
 * Only onTextChanged does any work. The other two callbacks are empty.
 */
public class InterestSearchTextWatcher implements TextWatcher
{

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Non-empty text shows the clear button and filters. Null or empty text hides it and
        // empties the results.
        if(s != null && s.length() > 0)
        {
            SearchChannelForInterestActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            SearchChannelForInterestActivity.filter(activity, s);
        } else
        {
            SearchChannelForInterestActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
            SearchChannelForInterestActivity.getResults(activity).clear();
            // The emptied results list is resubmitted so the adapter shows no rows.
            SearchChannelForInterestActivity.getAdapter(activity).submitList(SearchChannelForInterestActivity.getResults(activity));
        }
    }

    final SearchChannelForInterestActivity activity;

    public InterestSearchTextWatcher(SearchChannelForInterestActivity activity)
    {
        this.activity = activity;
    }
}
