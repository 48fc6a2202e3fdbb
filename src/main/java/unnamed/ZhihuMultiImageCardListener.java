/*
 * On a dislike choice, refreshes the multi-image card and reports a delete action on the wenda
 * card with its impression id; the choice value is not read.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImageBaseCardView;

public class ZhihuMultiImageCardListener implements DislikePopup.OnChoiceListener
{
	final ZhihuMultiImageBaseCardView card;

	public ZhihuMultiImageCardListener (ZhihuMultiImageBaseCardView zhihuMultiImageBaseCardView)
	{
		card = zhihuMultiImageBaseCardView;
	}

	@Override
	public void onChoice(boolean choice)
	{
		ZhihuMultiImageBaseCardView.refreshView(card);
		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC);
		builder.setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setImpressionId(card.itemData.impressionId).send();
	}
}
