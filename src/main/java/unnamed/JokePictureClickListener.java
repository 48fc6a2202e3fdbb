/*
 * Opens the single picture of a picture joke card in the slide viewer and reports an image-click
 * action. The action carries page NavibarHomeActivity, card type joke and the card's impression
 * id. It acts only when the card's context is an Activity that is not finishing, and it does not
 * check whether the card is hidden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;

@NBSInstrumented
public class JokePictureClickListener implements View.OnClickListener {
	final JokePictureCardView card;

	public JokePictureClickListener(JokePictureCardView jokePictureCardView) {
		this.card = jokePictureCardView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (card.context instanceof Activity && !((Activity) card.context).isFinishing()) {
			// The viewer gets the card's imageUrl with start index 0, since the card shows one
			// picture.
			SlideViewActivity.launchActivity(card.context, card.card.imageUrl, card.card, 0, 0, 17);
			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.A_clickImage);
			builder.setPage(Page.NavibarHomeActivity).setCard(Card.joke).
			setImpressionId(this.card.card.impressionId).send();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
