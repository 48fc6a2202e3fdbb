/*
 * Makes the owner's item view visible again once its image transition finishes, then removes that
 * transition's info using loadToken.
 */
package unnamed;

import android.view.View;

class ShowItemRunnable implements Runnable {
  final CommentImageHolder owner;

    ShowItemRunnable(CommentImageHolder owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      owner.itemView.setVisibility(View.VISIBLE);
      ImageTransitionManager.getInstance().removeTransitionInfo(owner.loadToken);
    }
  }
