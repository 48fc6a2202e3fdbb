package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardView;

/**
 * Position 0 uses the divider layout; every other position uses the recommendation item layout.
 */
public class BestArticleItemListener
  implements ItemAdapter.ItemListener
{
  final BestArticleRecCardView cardView;

  public BestArticleItemListener(BestArticleRecCardView cardView)
  {
    this.cardView = cardView;
  }

  @Override
  public int getLayoutRes(int viewType)
  {
    if (viewType == 0)
      return R.layout.item_best_article_recommend_divider;
    return R.layout.item_best_article_recommend;
  }
}
