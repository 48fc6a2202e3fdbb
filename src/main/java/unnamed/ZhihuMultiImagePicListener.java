package unnamed;

import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImageBaseCardView;

import java.util.List;

public class ZhihuMultiImagePicListener implements YdPicContainer.PicContainerCallback<String, WeiboMultiPicItemView>
{
	final ZhihuMultiImageBaseCardView card;

	public ZhihuMultiImagePicListener (ZhihuMultiImageBaseCardView zhihuMultiImageBaseCardView)
	{
		card = zhihuMultiImageBaseCardView;
	}

	/**
	 * Each bound picture triggers the "normal" action once, whatever the position or list passed
	 * in.
	 */
	@Override
	public void onPicBind(Context context, WeiboMultiPicItemView view, int position, List<String> list)
	{
		card.handleAction("normal");
	}
}
