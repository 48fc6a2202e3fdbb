/*
 * Handles taps on the joke card's manage entry. It reports a CLICK_WIDGET action for the
 * ManageJokes card, then opens the UGC screen for a signed-in user. A guest is sent to the light
 * login screen with JokeLoginCallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeTitleCardView;
import com.wellatro.news.ui.ugc.view.impl.UGCActivity;

@NBSInstrumented
public class JokeUgcClickListener implements View.OnClickListener {
  final JokeTitleCardView cardView;
  /**
   * The context passed in at construction starts the UGC screen, while the login screen is started
   * from the card view's own context.
   */
  final Context context;

  public JokeUgcClickListener(JokeTitleCardView jokeTitleCardView, Context context) {
    this.cardView = jokeTitleCardView;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET);
    actionBuilder.setPage(Page.NavibarHomeActivity)
        .setCard(Card.ManageJokes)
        .send();
    Account2 account = GlobalDataCache.getInstance().getAccount();
    if(account.isGuest()) {
      Object tagObject = cardView.getTag();
      // The card's group is stored with the current channel for use after login only when the
      // card's tag is a CardItem; otherwise login proceeds without it.
      if(tagObject instanceof CardItem) {
        String groupId = ((CardItem) tagObject).card.groupId;
        GroupChannelEnterManager.getInstance().setGroupAndChannelAfterLogin(groupId, CommonBusinessModule.getInstance().currentChannelId);
      }

      LightLoginActivity.launchActivityWithListener(cardView.getContext(), new JokeLoginCallback(this), 0, LoginPosition.JOKE_VIEW);
      NBSEventTraceEngine.onClickEventExit();
    }else{
      Intent intent=new Intent(context, UGCActivity.class);
      context.startActivity(intent);
      NBSEventTraceEngine.onClickEventExit();
    }
  }

}
