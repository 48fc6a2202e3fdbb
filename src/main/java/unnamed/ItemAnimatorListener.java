/*
 * Animation callbacks for one item. When the animation starts, the owner's indicator runs
 * animateContentOut(0, 180). When it ends, owner.finishAnimation receives the position captured
 * when this listener was built.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ItemAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    final ViewAttachHost owner;
    final int position;

    ItemAnimatorListener(ViewAttachHost hostArg, int pos) {
        this.owner = hostArg;
        this.position = pos;
    }

    @Override
    public void onAnimationStart(View view) {
        owner.indicator.animateContentOut(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.finishAnimation(this.position);
    }
}
