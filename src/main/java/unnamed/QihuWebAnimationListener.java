/*
 * Watches the web search card's height animation. When the animation ends with the root container
 * at full height, it clears the card's pending load flag.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardView;

public class QihuWebAnimationListener implements Animation.AnimationListener {
        final QihuWebCardView cardView;

        public QihuWebAnimationListener(QihuWebCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ViewGroup.LayoutParams layoutParams = QihuWebCardView.getRootContainer(cardView).getLayoutParams();
            // A container without layout params has no height to compare, so nothing changes.
            if (layoutParams == null) {
                return;
            }
            // Full height is base plus extra height; for example, with base 300 and extra 120, the
            // flag is cleared only when the height is exactly 420.
            if (layoutParams.height == (QihuWebCardView.getBaseHeight(cardView) + QihuWebCardView.getExtraHeight(cardView))){
                QihuWebCardView.setLoadPending(cardView, false);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
