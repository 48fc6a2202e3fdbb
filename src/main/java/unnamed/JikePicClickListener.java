/*
 * Handles a tap on one picture in a JikeViewHolder's grid by opening the slide viewer at that
 * picture and then logging the click. A shared-element transition is attempted only for pictures
 * whose score is zero. Otherwise the viewer opens with the transition flag set to false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicItemView;

import java.util.List;

class JikePicClickListener implements YdPicContainer.PicContainerCallback<ArticleImage, JikePicItemView> {
    final JikeViewHolder holder;

    JikePicClickListener(JikeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(Context context, JikePicItemView itemView, int position, List<ArticleImage> currentImages) {
        // Nothing is launched when the holder's context is not an activity or is finishing.
        if (!(holder.context instanceof Activity) || ((Activity) holder.context).isFinishing()) {
            return;
        }
        // A tap within one second of the previous tap on the same holder is dropped; see
        // isDoubleClick.
        if (holder.isDoubleClick()) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putIntArray("extra_info", holder.data.imageScores);
        Intent intent = SlideViewActivity.getLaunchIntent(holder.context, holder.data.images.get(position).url, holder.data, position, holder.data.images.size(), extra, 17);
        // imageScores is indexed by the same position as images. The viewer learns through
        // use_trans_anim whether the shared element could be prepared.
        if (holder.data.imageScores[position] == 0) {
            YdNetworkImageView curView = itemView.getItemImageView();
            // 设置共享元素
            ImageTransitionManager manager = ImageTransitionManager.getInstance();
            boolean prepared = manager.prepareFromUrl(intent, curView, holder.data.images.get(position).url);
            intent.putExtra("use_trans_anim", prepared);

            context.startActivity(intent);

            // When the transition was prepared, the default window animation is replaced with none
            // so only the shared-element animation shows.
            if (prepared) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } else {
            intent.putExtra("use_trans_anim", false);
            context.startActivity(intent);
        }

        // The action type depends only on the first image in the list, whichever picture was
        // tapped: 1000 if that image's type is 1, otherwise 3121.
        int actionType = 3121;
        if (currentImages.get(0).type == 1) {
            actionType = 1000;
        }
        ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(actionType)
                .page(holder.pageId)
                .module(holder.moduleId)
                .itemId(holder.data.itemId);
        actionBuilder.send();
    }
}
