/*
 * Hides the owner's whole item view, keeping its space in the layout, while the image transition
 * runs.
 */
package unnamed;

import android.view.View;

class HideItemRunnable implements Runnable {
  final CommentImageHolder owner;

    HideItemRunnable(CommentImageHolder owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      owner.itemView.setVisibility(View.INVISIBLE);
    }
  }
