/*
 * On a dislike choice, refreshes the celebrity card and reports a delete action for its impression
 * id; the choice value is not read, so true and false do the same.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboCelebrityBaseCardView;

public class WeiboCelebrityCardListener implements DislikePopup.OnChoiceListener
{
	final WeiboCelebrityBaseCardView card;

	public WeiboCelebrityCardListener (WeiboCelebrityBaseCardView weiboCelebrityBaseCardView)
	{
		card = weiboCelebrityBaseCardView;
	}

	@Override
	public void onChoice(boolean choice)
	{
		WeiboCelebrityBaseCardView.refreshView(card);
		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC);
		builder.setPage(Page.NavibarHomeActivity).setCard(Card.tweet).setImpressionId(card.itemData.impressionId).send();
	}
}
