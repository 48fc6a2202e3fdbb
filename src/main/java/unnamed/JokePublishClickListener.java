/*
 * Handles taps on the joke card's publish button. It reports a CLICK_WIDGET action, then opens the
 * joke publish screen for a signed-in user. A guest is sent to the light login screen with a
 * callback that opens the publish screen after login, and the group and channel to restore after
 * login are recorded first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeTitleCardView;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

@NBSInstrumented
public class JokePublishClickListener implements View.OnClickListener {
  final JokeTitleCardView cardView;

  public JokePublishClickListener(JokeTitleCardView jokeTitleCardView) {
    this.cardView = jokeTitleCardView;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET);
    actionBuilder.setPage(Page.NavibarHomeActivity)
            .setCard(Card.PublishJokes)
            .send();
    Account2 account = GlobalDataCache.getInstance().getAccount();
    if (account.isGuest()) {
      Object tagObject = cardView.getTag();
      // Starts from the default group id. If the card's tag is a CardItem, that card's groupId
      // replaces it and is stored with the current channel for use after login.
      String groupId = GroupChannelEnterManager.getInstance().getDefaultGroupId(false);
      if (tagObject instanceof CardItem) {
        groupId = ((CardItem) tagObject).card.groupId;
        GroupChannelEnterManager.getInstance().setGroupAndChannelAfterLogin(groupId, CommonBusinessModule.getInstance().currentChannelId);
      }

      // The chosen group id travels to JokePublishLoginCallback, which uses it once login
      // succeeds.
      LightLoginActivity.launchActivityWithListener(cardView.getContext(), new JokePublishLoginCallback(this,groupId), 0, LoginPosition.JOKE_PUBLISH);
      NBSEventTraceEngine.onClickEventExit();
    } else {
      cardView.getContext().startActivity(new Intent(cardView.getContext(), JokePublishActivity.class));
      NBSEventTraceEngine.onClickEventExit();

    }
  }
}
