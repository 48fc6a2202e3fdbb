/*
 * Opens a Jike news card in its normal view when any picture in its container is tapped; which
 * picture was tapped is not used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.JikeNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicItemView;

import java.util.List;

public class JikeNewsPicItemListener implements YdPicContainer.PicContainerCallback<ArticleImage, JikePicItemView> {
    final JikeNewsCardView view;

    public JikeNewsPicItemListener(JikeNewsCardView jikeNewsCardView) {
        this.view = jikeNewsCardView;
    }

    @Override
    public void onItemClick(Context context, JikePicItemView jikePicItemView, int i, List<ArticleImage> list) {
        // Ignored unless the card's context is an Activity that is not finishing and the tap is
        // not a double click.
        if ((this.view.context instanceof Activity) && !((Activity) this.view.context).isFinishing() && !this.view.isDoubleClick()) {
            this.view.navigateTo("normal");
        }
    }
}
