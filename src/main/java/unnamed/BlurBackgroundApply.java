/*
 * Runs on the main thread once a background blur finishes. It puts the blurred bitmap into the
 * theme page's blur background view and sets that view to 70% opacity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

class BlurBackgroundApply implements Runnable {
    final BlurBackgroundTask task;
    final Bitmap blurred;

    BlurBackgroundApply(final BlurBackgroundTask task, final Bitmap blurred) {
        this.task = task;
        this.blurred = blurred;
    }

    @Override
    public void run() {
        ThemeChannelPageActivity.getBlurBackgroundView(task.owner.activity).setImageBitmap(blurred);
        ThemeChannelPageActivity.getBlurBackgroundView(task.owner.activity).setAlpha(0.7f);
    }
}
