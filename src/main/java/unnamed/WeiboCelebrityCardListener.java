package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.WeiboCelebrityBaseCardView;

public class WeiboCelebrityCardListener implements DislikePopup.OnChoiceListener
{
	final WeiboCelebrityBaseCardView card;

	public WeiboCelebrityCardListener (WeiboCelebrityBaseCardView weiboCelebrityBaseCardView)
	{
		card = weiboCelebrityBaseCardView;
	}

	/**
	 * Any choice refreshes the card and logs it with this card's impression id. The boolean is not
	 * used.
	 */
	@Override
	public void onChoice(boolean choice)
	{
		WeiboCelebrityBaseCardView.refreshView(card);
		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(28);
		builder.setPage(17).setCard(97).setImpressionId(card.itemData.impressionId).send();
	}
}
