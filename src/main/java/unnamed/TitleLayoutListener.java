/*
 * Sizes the title background once the layout is known. On the first global layout pass it sets the
 * background's height to 35% of the large image's height, so 540 px gives 189. It then removes
 * itself, so later passes leave that height alone.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoLiveViewHolder holder;

    TitleLayoutListener(VideoLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = holder.titleBackground.getLayoutParams();
        params.height = (int) (holder.largeImage.getHeight() * .35);
        holder.titleBackground.setLayoutParams(params);

        // removeOnGlobalLayoutListener exists from API 16; older releases only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            holder.titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
