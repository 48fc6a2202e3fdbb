package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Freezes a row's look before it is animated away: a picture of the row is drawn over the list,
 * so that the row can be recycled while it slides out.
 */
public class RecyclerUtil {
    public static void snapshotView(View view, View list, int width, int height) {
        if (view == null || list == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.setBackgroundDrawable(new BitmapDrawable(list.getResources(), bitmap));
    }
}
