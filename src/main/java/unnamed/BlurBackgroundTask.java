/*
 * Builds the blurred theme background off the main thread. The source is scaled to a filtered 150
 * by 150 bitmap and passed with 13 to BitmapUtil.blur. The result then goes to
 * BlurBackgroundApply, which is posted to the main thread.
 */
package unnamed;

import android.graphics.Bitmap;

class BlurBackgroundTask implements Runnable {
    final ThemeBackgroundLoadListener owner;
    final Bitmap source;

    BlurBackgroundTask(final ThemeBackgroundLoadListener owner, final Bitmap source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        Bitmap mThemeBlurBackgroundBitmap = Bitmap.createScaledBitmap(source, 150, 150, true);
        mThemeBlurBackgroundBitmap = BitmapUtil.blur(owner.activity, mThemeBlurBackgroundBitmap, 13);
        ThreadUtils.postToMain(new BlurBackgroundApply(this, mThemeBlurBackgroundBitmap));
    }
}
