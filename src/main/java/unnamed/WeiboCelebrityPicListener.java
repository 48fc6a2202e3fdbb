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
	 * Every picture bind, whatever its position or list, fires the same "normal" action, so it
	 * runs once per bound picture.
	 */
	@Override
	public void onPicBind(Context context, WeiboMultiPicItemView view, int position, List<String> list)
	{
		card.handleAction("normal");
	}
}
