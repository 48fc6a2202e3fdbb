/*
 * Handles the theme page's background image load. A non-null bitmap goes to BlurBackgroundTask on
 * a daemon thread, which blurs it and applies the result on the main thread. A null bitmap or a
 * load error changes nothing.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.graphics.Bitmap;

import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

public class ThemeBackgroundLoadListener implements ImageCacheConfig.ResponseListener {
    final ThemeChannelPageActivity activity;

    public ThemeBackgroundLoadListener(ThemeChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ImageCacheConfig.LoadResult result, boolean immediate) {
        Bitmap bitmap = result.getBitmap();
        if (bitmap != null) {
            ThreadUtils.postToDaemon(new BlurBackgroundTask(this, bitmap));
        }
    }

    @Override
    public void onErrorResponse(RequestError error) {
    }
}
