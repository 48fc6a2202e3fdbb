/*
 * After the light login from the publish button succeeds, opens the joke publish screen and sets
 * the group and channel; a cancelled login does nothing.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.publishjoke.JokePublishActivity;

class JokePublishLoginCallback implements ActivityResultHandler {
  final JokePublishClickListener listener;
  /**
   * Holds the group id chosen by JokePublishClickListener and is passed as the second argument to
   * setGroupAndChannel.
   */
  final String draftId;

  JokePublishLoginCallback(JokePublishClickListener listener,String draftId) {
    this.listener = listener;
    this.draftId = draftId;
  }

  @Override
  public void onResult(Intent data) {
    // With no card context, neither the screen launch nor the group update happens.
    if (listener.cardView.getContext() != null) {
      listener.cardView.getContext().startActivity(new Intent(listener.cardView.getContext(), JokePublishActivity.class));
      GroupChannelEnterManager.getInstance().setGroupAndChannel(CommonBusinessModule.getInstance().groupFromId, draftId);
    }
  }

  @Override
  public void onCancel() {
  }
}
