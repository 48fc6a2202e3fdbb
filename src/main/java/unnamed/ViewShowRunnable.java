/*
 * Runs when the enter transition ends. It drops the transition record for the fragment's request
 * id, makes the views visible again and then lets the fragment start playback.
 */
package unnamed;

import android.view.View;

class ViewShowRunnable implements Runnable {
    final VideoCardFragment fragment;
    final View[] views;
    ViewShowRunnable(VideoCardFragment videoCardFragment, View[] views) {
        fragment = videoCardFragment;
        this.views=views;
    }

    @Override
    public void run() {
        ImageTransitionManager.getInstance().removeTransitionInfo(fragment.requestId);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
        fragment.startPlayback();
    }
}
