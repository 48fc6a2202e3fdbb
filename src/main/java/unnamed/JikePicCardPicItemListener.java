/*
 * Opens the slide viewer on the tapped picture of a Jike picture card. It builds the launch intent
 * from the card item, the tap index and the image scores, tries a shared-image transition from the
 * tapped thumbnail unless that image's score is 1, and then sends an action report whose code
 * depends on the image type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicItemView;

import java.util.List;

public class JikePicCardPicItemListener implements YdPicContainer.PicContainerCallback<ArticleImage, JikePicItemView> {
    final JikePicCardView view;

    public JikePicCardPicItemListener(JikePicCardView jikePicCardView) {
        this.view = jikePicCardView;
    }

    @Override
    public void onItemClick(Context context, JikePicItemView jikePicItemView, int i, List<ArticleImage> list) {
        // Ignored unless the card's context is an Activity that is not finishing and the tap is
        // not a double click.
        if ((this.view.context instanceof Activity) && !((Activity) this.view.context).isFinishing() && !this.view.isDoubleClick()) {
            Bundle bundle = new Bundle();
            // The whole score array goes into the extras bundle under extra_info.
            bundle.putIntArray("extra_info", this.view.itemData.imageScores);
            // i indexes both images and imageScores, so both must have at least i+1 entries.
            Intent launchIntent = SlideViewActivity.getLaunchIntent(this.view.context, this.view.itemData.images.get(i).url, this.view.itemData, i, this.view.itemData.images.size(), bundle, 17);
            // An imageScores value of 1 at this index skips the shared-image transition. Any other
            // value tries it.
            if (this.view.itemData.imageScores[i] != 1) {
                YdNetworkImageView itemImageView = jikePicItemView.getItemImageView();
                // The result decides both the use_trans_anim extra and whether the default window
                // animation is turned off.
                boolean prepareFromUrl = ImageTransitionManager.getInstance().prepareFromUrl(launchIntent, itemImageView, this.view.itemData.images.get(i).url);
                launchIntent.putExtra("use_trans_anim", prepareFromUrl);
                context.startActivity(launchIntent);
                // Runs right after startActivity so the prepared transition replaces the default
                // one; the callback's context must be an Activity here.
                if (prepareFromUrl) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            } else {
                launchIntent.putExtra("use_trans_anim", false);
                context.startActivity(launchIntent);
            }
            // Image type 1 reports code 1000 and any other type 3121; the type comes from the
            // callback's list at the same index i.
            new ActionReporter.ActionBuilder(list.get(i).type == 1 ? 1000 : 3121).page(this.view.thumbUpSubSource).card(this.view.thumbUpSource).setDocId(this.view.itemData.id).addParam("display_scope", this.view.itemData.displayScope).impId(this.view.itemData.impId).send();
        }
    }
}
