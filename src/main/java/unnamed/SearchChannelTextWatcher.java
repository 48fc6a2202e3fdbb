/*
 * Reacts to each edit of the search field. Non-empty text shows the clear button, copies the text
 * into the list header, attaches that header once, fetches hints and refreshes the adapter. Empty
 * or null text hides the button, clears the hint list, blanks and detaches the header, and
 * refreshes the adapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class SearchChannelTextWatcher
  implements TextWatcher
{
  final SearchChannelForGroupActivity activity;
  
  public SearchChannelTextWatcher(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
  }
  
  public void afterTextChanged(Editable editable) {}
  
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence charSequence, int start, int before, int count)
  {
    if ((charSequence != null) && (charSequence.length() > 0))
    {
      SearchChannelForGroupActivity.getClearButton(activity).setVisibility(View.VISIBLE);
      if (SearchChannelForGroupActivity.getHeaderTitleView(activity) != null)
      {
        SearchChannelForGroupActivity.getHeaderTitleView(activity).setText(charSequence.toString());
        // A header count of 0 means the header is not attached yet; this check stops it being
        // added again on every keystroke.
        if (SearchChannelForGroupActivity.getHintListView(activity).getHeaderViewsCount() == 0)
        {
          // The adapter is cleared and set again around addHeaderView, because older ListView
          // versions reject headers added after an adapter is set.
          SearchChannelForGroupActivity.getHintListView(activity).setAdapter(null);
          SearchChannelForGroupActivity.getHintListView(activity).addHeaderView(SearchChannelForGroupActivity.getHeaderView(activity));
          SearchChannelForGroupActivity.getHintListView(activity).setAdapter(SearchChannelForGroupActivity.getHintAdapter(activity));
          SearchChannelForGroupActivity.getHintListView(activity).requestLayout();
        }
      }
      SearchChannelForGroupActivity.fetchHints(activity, charSequence);
      // The notify call follows the fetch, so the rows redraw from the activity's hint channel
      // list.
      SearchChannelForGroupActivity.getHintAdapter(activity).notifyDataSetChanged();
    }
    else
    {
      // INVISIBLE keeps the button's space so the layout does not shift.
      SearchChannelForGroupActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
      // Clearing the shared hint list drops the adapter's count to zero once it is notified.
      SearchChannelForGroupActivity.getHintChannels(activity).clear();
      if (SearchChannelForGroupActivity.getHeaderTitleView(activity) != null)
      {
        SearchChannelForGroupActivity.getHeaderTitleView(activity).setText("");
        SearchChannelForGroupActivity.getHintListView(activity).removeHeaderView(SearchChannelForGroupActivity.getHeaderView(activity));
        SearchChannelForGroupActivity.getHintListView(activity).requestLayout();
      }
      SearchChannelForGroupActivity.getHintAdapter(activity).notifyDataSetChanged();
    }
  }
}
