package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.EnumMap;

/**
 * The pictures of the hint bubbles that point at the bottom tabs and the channel strip, and the
 * big picture of the home page's prompt dialog. Each is decoded once and then kept.
 */
public class BubbleManager {
    public enum BubbleType {
        PressHomeToRefresh(R.drawable.bubble_press_home_to_refresh),
        InterestsFolderMovedHere(R.drawable.bubble_interests_folder_moved_here),
        LongPressToManage(R.drawable.bubble_long_press_to_manage),
        AddMoreApps(R.drawable.bubble_add_more_apps),
        GotoVideoAppTip(R.drawable.bubble_goto_video_app_tip),
        AppsMovedHere(R.drawable.bubble_apps_moved_here),
        UserFollowing(R.drawable.bubble_user_following),
        BigImageForHomepage(R.drawable.bubble_big_image_for_homepage);

        final int resId;

        BubbleType(int resId) {
            this.resId = resId;
        }
    }

    private static final BubbleManager instance = new BubbleManager();
    private final EnumMap<BubbleType, Bitmap> bitmaps = new EnumMap<>(BubbleType.class);

    public static BubbleManager getInstance() {
        return instance;
    }

    /** Null when the picture cannot be decoded. */
    public synchronized Bitmap getBitmap(BubbleType type) {
        Bitmap bitmap = bitmaps.get(type);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(HipuApplication.getInstanceApplication().getResources(), type.resId);
            if (bitmap != null) {
                bitmaps.put(type, bitmap);
            }
        }
        return bitmap;
    }
}
