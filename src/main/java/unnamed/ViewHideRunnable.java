/*
 * Hides each given view with INVISIBLE, which keeps its layout space, while the fragment's enter
 * transition runs; ViewShowRunnable reverses this.
 */
package unnamed;

import android.view.View;

class ViewHideRunnable implements Runnable {
    final VideoCardFragment fragment;
    final View[] views;
    ViewHideRunnable(VideoCardFragment videoCardFragment, View[] views) {
        fragment = videoCardFragment;
        this.views=views;
    }

    @Override
    public void run() {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
