/*
 * Closes the feedback guide popup. showGuide posts this task with a 4000 ms delay.
 */
package unnamed;

final class DismissPopupTask
  implements Runnable
{
  @Override
  public void run()
  {
    FeedbackPopup.dismissGuide();
  }
}
