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
	 * A tap on any picture opens the answer, whatever the position or list passed in.
	 */
	@Override
	public void onItemClick(Context context, WeiboMultiPicItemView view, int position, List<String> list)
	{
		card.handleAction("normal");
	}
}
