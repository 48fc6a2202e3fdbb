package unnamed;

import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboCelebrityPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboMultiPicItemView;

import java.util.List;

public class WeiboCelebrityPicListener implements YdPicContainer.PicContainerCallback<String, WeiboMultiPicItemView>
{
	final WeiboCelebrityPicCardView card;

	public WeiboCelebrityPicListener (WeiboCelebrityPicCardView weiboCelebrityPicCardView)
	{
		card = weiboCelebrityPicCardView;
	}

	/**
	 * A tap on any picture, whatever its position or list, fires the same "normal" action.
	 */
	@Override
	public void onItemClick(Context context, WeiboMultiPicItemView view, int position, List<String> list)
	{
		card.handleAction("normal");
	}
}
