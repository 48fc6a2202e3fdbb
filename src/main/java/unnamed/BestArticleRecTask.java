package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardView;

/**
 * Expands the card list only while the item is not highlighted, then marks it, so later runs skip
 * the expand. item must be a RecommendCard.
 */
public class BestArticleRecTask
  implements Runnable
{
  final BestArticleRecCardView cardView;
  final NewsItem2 item;

  public BestArticleRecTask(BestArticleRecCardView paramBestArticleRecCardView, NewsItem2 paramNewsItem2)
  {
    cardView = paramBestArticleRecCardView;
    item = paramNewsItem2;
  }

  @Override
  public void run()
  {
    if (!((RecommendCard)item).highlighted)
      BestArticleRecCardView.ExpandHelper.expand(BestArticleRecCardView.getCardList(cardView));
    ((RecommendCard)item).highlighted = true;
  }
}
