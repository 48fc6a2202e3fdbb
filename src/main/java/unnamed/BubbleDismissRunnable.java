package unnamed;

import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;

/**
 * Task that dismisses the profile bubble guide when it runs.
 */
public class BubbleDismissRunnable
  implements Runnable
{
  final UserProfileBubbleGuide guide;

  public BubbleDismissRunnable(UserProfileBubbleGuide paramUserProfileBubbleGuide)
  {
    this.guide = paramUserProfileBubbleGuide;
  }

  @Override
  public void run()
  {
    this.guide.dismiss();
  }
}
