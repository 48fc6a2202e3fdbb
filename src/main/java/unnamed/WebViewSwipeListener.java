/*
 * Swipe handler for the web view screen: a previous-item swipe calls the activity's onBack with
 * null, while next-item swipes and double clicks do nothing.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.content.YdWebViewActivity;

public class WebViewSwipeListener
  implements SwipableVerticalLinearLayout.OnSwipingListener
{
  final YdWebViewActivity activity;

  public WebViewSwipeListener(YdWebViewActivity ydWebViewActivity)
  {
    this.activity = ydWebViewActivity;
  }

  @Override
  public void showNextItem()
  {
  }

  @Override
  public void showPreviousItem()
  {
    this.activity.onBack(null);
  }

  @Override
  public void onDoubleClicked()
  {
  }
}
