package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class SearchEditorActionListener3
  implements TextView.OnEditorActionListener
{
  final SearchChannelForGroupActivity activity;
  
  public SearchEditorActionListener3(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
  }
  
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    // Action id 3 is IME_ACTION_SEARCH. Returning true consumes it; other actions fall through to
    // default handling.
    if (actionId == 3)
    {
      SearchChannelForGroupActivity.doSearch(activity);
      return true;
    }
    return false;
  }
}
