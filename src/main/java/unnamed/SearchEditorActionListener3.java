package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class SearchEditorActionListener3
  implements TextView.OnEditorActionListener
{
  final SearchChannelForGroupActivity activity;
  
  public SearchEditorActionListener3(SearchChannelForGroupActivity paramSearchChannelForGroupActivity)
  {
    activity = paramSearchChannelForGroupActivity;
  }
  
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Action id 3 is IME_ACTION_SEARCH. Returning true consumes it; other actions fall through to
    // default handling.
    if (paramInt == 3)
    {
      SearchChannelForGroupActivity.doSearch(activity);
      return true;
    }
    return false;
  }
}
