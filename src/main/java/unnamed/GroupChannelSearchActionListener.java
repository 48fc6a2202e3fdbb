package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class GroupChannelSearchActionListener
  implements TextView.OnEditorActionListener
{
  final SearchChannelForGroupActivity activity;
  
  public GroupChannelSearchActionListener(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
  }
  
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    // Returning true consumes the search action; other actions fall through to
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      SearchChannelForGroupActivity.doSearch(activity);
      return true;
    }
    return false;
  }
}
