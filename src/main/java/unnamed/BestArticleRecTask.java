/*
 * Expands the best-article card's list the first time its item runs through here, then marks the
 * item highlighted so later runs leave the list alone. The item must be a RecommendCard, or the
 * cast fails.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardView;

public class BestArticleRecTask
  implements Runnable
{
  final BestArticleRecCardView cardView;
  final NewsItem2 item;

  public BestArticleRecTask(BestArticleRecCardView cardView, NewsItem2 item)
  {
    this.cardView = cardView;
    this.item = item;
  }

  @Override
  public void run()
  {
    if (!((RecommendCard)item).highlighted)
      BestArticleRecCardView.ExpandHelper.expand(BestArticleRecCardView.getCardList(cardView));
    ((RecommendCard)item).highlighted = true;
  }
}
