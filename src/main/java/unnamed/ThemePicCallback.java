/*
 * Picture container callback for the theme card: a tap on any picture calls the card's
 * handlePicClick.
 */
package unnamed;

import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.ThemeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboMultiPicItemView;

import java.util.List;

public class ThemePicCallback implements YdPicContainer.PicContainerCallback<String, WeiboMultiPicItemView> {
        final ThemeCardView cardView;

        public ThemePicCallback(ThemeCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onItemClick(Context context, WeiboMultiPicItemView view, int index, List<String> listUrl) {
            // The tapped view, index and URL list are not passed on; only the card is.
            ThemeCardView.handlePicClick(cardView);
        }
}
