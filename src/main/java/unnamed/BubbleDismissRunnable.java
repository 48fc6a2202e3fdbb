/*
 * Runnable form of dismissing the given bubble guide, for code that schedules the dismissal.
 */
package unnamed;

import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;

public class BubbleDismissRunnable
  implements Runnable
{
  final UserProfileBubbleGuide guide;

  public BubbleDismissRunnable(UserProfileBubbleGuide guide)
  {
    this.guide = guide;
  }

  @Override
  public void run()
  {
    this.guide.dismiss();
  }
}
