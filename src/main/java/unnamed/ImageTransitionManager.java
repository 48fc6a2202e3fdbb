/*
 * Runs a zoom animation from an image on one screen to a view on the next. A prepare method saves
 * a bitmap, a scale type and the on-screen source rectangle in a TransitionInfo, stored in a map
 * under a timestamp tag, and puts that tag into the Intent. The receiving screen passes the same
 * Intent to startEnterTransition, which looks the info up, fills the target view and defers the
 * geometry work to a pre-draw listener. An overlay ImageView sized to the destination is then
 * scaled and moved from the source rectangle to the target's place over 150 ms. The singleton's
 * map, currentTag, largeImage flag, animating flag and location buffer are shared by all these
 * calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.io.File;
import java.util.HashMap;

/**
 * 图片缩放动画管理类，基于Android SDK 4.1的动画API，只能在SDK 4.1之上的版本使用
 */
@TargetApi(16)
@NBSInstrumented
public class ImageTransitionManager {

    /**
     * Created lazily by getInstance under a class lock, so every screen shares one manager and its
     * map.
     */
    private static ImageTransitionManager instance = null;

    /**
     * Extra key under which the tag travels in the Intent; startEnterTransitionFull reads it back
     * from the same key.
     */
    private final String transTagKey = "trans tag";

    /**
     * While true, startEnterTransitionFull rejects new transitions and returns null; it is set
     * when a transition is scheduled.
     */
    public boolean animating = false;
    /**
     * Tag of the transition most recently prepared or started; removeTransitionInfo clears it when
     * that entry is removed.
     */
    private String currentTag;
    /**
     * For YdNetworkSampledScaleView targets, true makes the overlay and end geometry follow the
     * bitmap's aspect ratio instead of the view's full height; set by the prepare methods and
     * decodeSampledBitmap.
     */
    private boolean largeImage = false;
    /**
     * Tag to info; entries hold their bitmaps until removeTransitionInfo drops them.
     */
    private final HashMap<String, TransitionInfo> transitionInfos = new HashMap<String, TransitionInfo>();
    /**
     * Reused for every getLocationOnScreen call, so each caller reads both values right after
     * filling it.
     */
    private int[] locationBuffer = new int[2];

    private ImageTransitionManager() {
    }

    public static ImageTransitionManager getInstance() {
        if (null == instance) {
            synchronized (ImageTransitionManager.class) {
                if (null == instance) {
                    instance = new ImageTransitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * prepare everything
     *
     * @param srcView the imageView that bitmap extract from as the start of animation
     * @return true if ready, false if failed
     */
    public boolean prepareFromView(Intent intent, ImageView srcView) {
        // Only API 16 and up stores anything; on older devices the Intent is left untouched and
        // false is returned.
        boolean ready = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The tag is the current millisecond count plus a suffix, e.g. 12345image; two
            // prepares in the same millisecond share a tag, and the second replaces the first in
            // the map.
            currentTag = System.currentTimeMillis() + "image";

            TransitionInfo info = new TransitionInfo();
            info.tag = currentTag;
            info.bitmap = extractBitmap(srcView);
            // Only a BitmapDrawable yields a bitmap, so a view showing any other drawable gives
            // false.
            if (info.bitmap == null) {
                return false;
            }
            info.scaleType = srcView.getScaleType();
            // 使用getLocationOnScreen来获取srcView在屏幕坐标中的位置
            srcView.getLocationOnScreen(locationBuffer);
            // Source rectangle in screen coordinates; a 200x150 view at (40,300) gives left 40,
            // top 300, right 240, bottom 450.
            info.sourceRect.left = locationBuffer[0];
            info.sourceRect.top = locationBuffer[1];
            info.sourceRect.right = info.sourceRect.left + srcView.getWidth();
            info.sourceRect.bottom = info.sourceRect.top + srcView.getHeight();

            largeImage = false;
            transitionInfos.put(currentTag, info);
            intent.putExtra(transTagKey, currentTag);

            ready = true;
        }
        return ready;
    }

    /**
     * Takes the bitmap and screen rectangle from the caller instead of a view, keeps the url for
     * YdNetworkSampledScaleView targets and marks the image large.
     */
    public boolean prepareFromBitmap(Intent intent, Bitmap bitmap, String url, ImageView.ScaleType scaleType, int x, int y, int width, int height) {
        boolean ready = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            currentTag = System.currentTimeMillis() + "image";

            TransitionInfo info = new TransitionInfo();
            info.tag = currentTag;
            info.bitmap = bitmap;
            info.url = url;
            if (info.bitmap == null) {
                return false;
            }
            info.scaleType = scaleType;
            info.sourceRect.left = x;
            info.sourceRect.top = y;
            info.sourceRect.right = info.sourceRect.left + width;
            info.sourceRect.bottom = info.sourceRect.top + height;

            largeImage = true;
            transitionInfos.put(currentTag, info);
            intent.putExtra(transTagKey, currentTag);

            ready = true;
        }
        return ready;
    }

    /**
     * Prefers the cached file for url, decoded to fit the screen and shown CENTER_CROP; without
     * one it falls back to the view's own bitmap, shown CENTER.
     */
    public boolean prepareFromUrl(Intent intent, ImageView srcView, String url) {
        boolean ready = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            currentTag = System.currentTimeMillis() + "image";
            TransitionInfo info = new TransitionInfo();
            info.tag = currentTag;

            // Null means no cached file was found under either candidate path.
            String imagePath = resolveImagePath(url);
            if (!TextUtils.isEmpty(imagePath)) {
                Bitmap bitmap = decodeSampledBitmap(imagePath);
                if (bitmap == null) {
                    return false;
                }
                info.bitmap = bitmap;
                info.scaleType = ImageView.ScaleType.CENTER_CROP;
            } else {
                Bitmap bitmap = extractBitmap(srcView);
                if (bitmap == null) {
                    return false;
                }
                Matrix matrix = new Matrix();
                // Small bitmaps are doubled so the CENTER overlay is not tiny: on a 1080x1920
                // screen a 300x200 bitmap (under 360 and 640) becomes 600x400, while a 400x200 one
                // stays as is.
                if (bitmap.getWidth() < ScreenUtils.getScreenWidth() / 3 && bitmap.getHeight() < ScreenUtils.getScreenHeight() / 3)
                    matrix.postScale(2f, 2f);
                // With an identity matrix this is a same-size copy; with the 2x matrix, filtering
                // smooths the enlarged pixels.
                bitmap = Bitmap.createBitmap(bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        matrix,
                        true);
                if (bitmap == null) {
                    return false;
                }
                info.bitmap = bitmap;
                info.scaleType = ImageView.ScaleType.CENTER;
            }

            // The url is kept in both branches so a YdNetworkSampledScaleView target can load it.
            info.url = url;
            // 使用getLocationOnScreen来获取srcView在屏幕坐标中的位置
            srcView.getLocationOnScreen(locationBuffer);
            info.sourceRect.left = locationBuffer[0];
            info.sourceRect.top = locationBuffer[1];
            info.sourceRect.right = info.sourceRect.left + srcView.getWidth();
            info.sourceRect.bottom = info.sourceRect.top + srcView.getHeight();

            transitionInfos.put(currentTag, info);
            intent.putExtra(transTagKey, currentTag);

            ready = true;
        }
        return ready;
    }

    /**
     * Builds the local cache path where a downloaded copy of url would sit, and returns it only if
     * that file exists.
     */
    private String resolveImagePath(String url) {
        String cachePath = FileUtil.getBaseDir();
        // When external storage is writable, the image directory there replaces the base directory
        // as the cache root.
        if (FileUtil.isExternalStorageEnabled()) {
            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.canWrite()) {
                cachePath = root.getAbsolutePath() + File.separator + ImageCacheConfig.getInstance().getImageDirName();
            }
        }
        String path = null;
        String imageUrl = url;
        String optionalImageUrl = url;
        // An absolute url, or one already holding the image host prefix, is used as is, and the
        // second lookup gets an empty string; a relative url gets the prefix added, while the
        // second lookup keeps its raw form.
        if (url.contains("http://cdn.example/image/") || url.startsWith("http")) {
            optionalImageUrl = "";
        } else {
            imageUrl = "http://cdn.example/image/" + url;
        }
        path = FileUtil.getImagePath(imageUrl, 0);
        // With write permission the storage root in the path is swapped for the cache root chosen
        // above.
        if (Permissions.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            path = path.replace(FileUtil.getStorageRoot(), cachePath);
        }

        // Paths in app-private storage drop the image subdirectory segment.
        if (path.startsWith("/data/data")) {
            path = path.replace("/image/", "/");
        }

        File file = new File(path);
        // If the first path does not exist, the second lookup with the alternate url is tried; if
        // that fails too, null is returned.
        if (!file.exists()) {
            path = FileUtil.getImagePath(optionalImageUrl, 6);
            file = new File(path);
            if (!file.exists()) {
                path = null;
            }
        }
        return path;
    }

    /**
     * Two-pass decode: read bounds only, pick a sample size against the screen area (width minus 6
     * dp, height minus the status bar), then decode for real. Images taller in aspect than that
     * area are cropped from the top to its aspect ratio.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(6.0F), ScreenUtils.getScreenHeight() - StatusBarUtil.getStatusBarHeight());
        // Raw size, kept because the second decode overwrites outWidth and outHeight with the
        // sampled size.
        int trueWidth = options.outWidth;
        int trueHeight = options.outHeight;
        // Target aspect ratio, width over height; a 1064x1856 area gives about 0.573.
        float rect = (float) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(6.0F)) / (float) (ScreenUtils.getScreenHeight() - StatusBarUtil.getStatusBarHeight());
        options.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // Images at least as wide in aspect as the area are returned whole and marked large.
        if (bitmap != null && (float) trueWidth / (float) trueHeight < rect) {
            int bitmapWidth;
            int bitmapHeight;
            // Wider than the screen yet shorter than it: the full height is kept and the width is
            // cut to height times rect, within the bitmap's width.
            if (trueWidth > ScreenUtils.getScreenWidth() && trueHeight < ScreenUtils.getScreenHeight()) {
                bitmapHeight = options.outHeight;
                bitmapWidth = Math.min(options.outWidth, (int) ((float) bitmapHeight * rect));
                largeImage = true;
            } else {
                bitmapWidth = options.outWidth;
                bitmapHeight = (int) ((float) bitmapWidth / rect);
                largeImage = false;
            }
            // Crops from the top-left corner with no matrix and no filtering.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, null, false);
        } else {
            largeImage = true;
        }
        return bitmap;
    }

    /**
     * Largest power of two that keeps both halved dimensions at or above the request. A 4000x6000
     * image against 1064x1856 gives 2 (decoded 2000x3000); a 4000x3000 one gives 1, because 1500
     * is already below 1856.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Null for an empty or unknown tag.
     */
    private TransitionInfo getTransitionInfo(String tag) {
        TransitionInfo info = null;
        if (!TextUtils.isEmpty(tag) && transitionInfos.containsKey(tag)) {
            TransitionInfo tmp = transitionInfos.get(tag);
            if (tmp != null) {
                info = tmp;
            }
        }
        return info;
    }

    /**
     * Shorthand with no overlay parent and no fade-in.
     */
    public String startEnterTransition(View targetView, Intent intent, Runnable startAction, Runnable endAction) {
        return startEnterTransitionInGroup(targetView, null, intent, startAction, endAction);
    }

    /**
     * Same as startEnterTransitionFull with fade-in off.
     */
    public String startEnterTransitionInGroup(View targetView, ViewGroup overlayParent, Intent intent, Runnable startAction, Runnable endAction) {
        return startEnterTransitionFull(targetView, overlayParent, intent, startAction, endAction, false);
    }

    /**
     * 开始Enter Transition
     *
     * @param targetView    目标View，动态创建的图片是基于此View的
     * @param overlayParent ovlerlay视图将被加入的ViewGroup
     * @param startAction   transition开始前将会短暂调用startAction
     * @param endAction     transition结束后将会调用endAction
     */
    public String startEnterTransitionFull(final View targetView, final ViewGroup overlayParent, final Intent intent,
                                           final Runnable startAction, final Runnable endAction, final boolean fadeIn) {
        // Returns the tag once the animation is scheduled. Returns null below API 16, for a null
        // view or Intent, when the Intent has no tag, while another transition runs, or when the
        // tag has no stored info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && null != targetView) {
            if (null != intent && !TextUtils.isEmpty(intent.getStringExtra(transTagKey))) {
                if (animating)
                    return null;
                TransitionInfo info = getTransitionInfo(intent.getStringExtra(transTagKey));
                if (null != info) {
                    // Set before the listener is added, so a second call made before the pre-draw
                    // pass is rejected.
                    animating = true;
                    currentTag = info.tag;
                    // make sure target view has big image
                    if (targetView instanceof ImageView) {
                        ((ImageView) targetView).setImageBitmap(info.bitmap);
                    } else if (targetView instanceof YdNetworkSampledScaleView) {
                        ((YdNetworkSampledScaleView) targetView).setImageUrl(info.url);
                    }
                    // 计算动画前后的平移和缩放等信息必须在预绘制的回调里去获取
                    targetView.getViewTreeObserver().addOnPreDrawListener(new SharedElementPreDraw(this, targetView, overlayParent, info, startAction, endAction, fadeIn));
                    // Geometry and animation happen later in the pre-draw listener, which receives
                    // this manager, the info and both actions.
                    return currentTag;
                }
            }
        }
        return null;
    }

    /**
     * Drops the stored info and its bitmap reference; the overlay, if any, is left in
     * overlayViews.
     */
    public void removeTransitionInfo(String tag) {
        if (!TextUtils.isEmpty(tag) && transitionInfos.containsKey(tag)) {
            transitionInfos.remove(tag);
            if (tag.equals(currentTag)) {
                currentTag = null;
            }
        }
    }

    /**
     * Overlay per tag, kept until removeOverlay finds it still attached.
     */
    final HashMap<String, ImageView> overlayViews = new HashMap<>();

    @SuppressLint("ClickableViewAccessibility")
    ImageView createOverlayView(TransitionInfo info, View decorView, ViewGroup overlayParent) {
        ImageView overlayView = new ImageView(overlayParent.getContext());
        overlayView.setScaleType(info.scaleType);
        overlayParent.getLocationOnScreen(locationBuffer);  // 原点为overlay容器的左上角
        // 计算视图需要移动到的最终位置
        int finalW = decorView.getWidth(), finalH = decorView.getHeight();
        info.overlayRect.left = locationBuffer[0];
        info.overlayRect.top = locationBuffer[1];
        // 目标浮层的位置和大小
        if (decorView instanceof YdNetworkSampledScaleView) {
            if (largeImage) {
                int overlayHeight = (int) ((float) finalW * info.bitmap.getHeight() / info.bitmap.getWidth());
                info.overlayRect.right = finalW + info.overlayRect.left;
                info.overlayRect.bottom = overlayHeight + info.overlayRect.top;
            } else {
                info.overlayRect.right = finalW + info.overlayRect.left;
                info.overlayRect.bottom = finalH + info.overlayRect.top;
            }
        } else {
            info.overlayRect.right = finalW + info.overlayRect.left;
            info.overlayRect.bottom = finalH + info.overlayRect.top;
        }

        // prepare view
        overlayParent.addView(overlayView, info.overlayRect.width(), info.overlayRect.height());
        overlayView.setOnTouchListener(new TouchConsumer(this)); // 让动画过程不受触摸干扰
        overlayView.setImageBitmap(info.bitmap);
        overlayViews.put(info.tag, overlayView);

        return overlayView;
    }

    /**
     * Removal is posted 100 ms later on the overlay's parent; an overlay with no parent is
     * skipped.
     */
    final void scheduleOverlayRemoval(String tag) {
        ImageView imgView = overlayViews.get(tag);
        if (null != imgView && imgView.getParent() != null) {
            ((ViewGroup) imgView.getParent()).postDelayed(new ImageViewRemover(this, imgView, tag), 100);
        }
    }

    /**
     * Removes at once; the map entry is dropped only when the overlay was still attached.
     */
    public void removeOverlay(String tag) {
        ImageView imgView = overlayViews.get(tag);
        if (null != imgView && imgView.getParent() != null) {
            ((ViewGroup) imgView.getParent()).removeView(imgView);
            overlayViews.remove(tag);
        }
    }

    /**
     * A factor below 1 slows down more gently than the default factor of 1.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(0.5f);

    /**
     * With no info, endAction still runs at once so the caller's completion step is not lost.
     */
    void animateTransition(TransitionInfo info, final View targetView, View overlayView, Runnable startAction, Runnable endAction, boolean fadeIn) {
        // 开始动画，计算移动的起点和大小的起点
        if (null == info) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }

        // Top-left pivot makes the scale and translation map the overlay's top-left corner
        // straight onto the source and target rectangles, which is how computeTransitionGeometry's
        // offsets are measured.
        overlayView.setPivotX(0);
        overlayView.setPivotY(0);
        // The overlay starts drawn over the source rectangle.
        overlayView.setScaleX(info.scaleX1);
        overlayView.setScaleY(info.scaleY1);
        overlayView.setTranslationX(info.translateX1);
        overlayView.setTranslationY(info.translateY1);

        // ViewPropertyAnimator starts by itself on the next frame; the start and end actions run
        // on the UI thread around it.
        overlayView.animate()
                .setDuration(getAnimationDuration(info))
                .scaleX(info.scaleX2).scaleY(info.scaleY2)
                .translationX(info.translateX2).translationY(info.translateY2)
                .setInterpolator(interpolator)
                .withStartAction(new ViewHideAction(this, startAction, targetView))
                .withEndAction(new ViewShowAction(this, targetView, endAction, fadeIn, info));
    }

    private long getAnimationDuration(TransitionInfo info) {
        return 150;
    }

    /**
     * Fills the start and end values relative to the overlay's top-left. A 200x150 source at
     * (40,300) over a 1080x1920 overlay at (0,0) starts translated (40,300) and scaled about 0.185
     * by 0.078.
     */
    void computeTransitionGeometry(TransitionInfo info, View targetView) {
        if (null != info) {
            // 计算动画开始前的各种属性
            info.translateX1 = info.sourceRect.left - info.overlayRect.left;
            info.translateY1 = info.sourceRect.top - info.overlayRect.top;
            info.scaleX1 = info.sourceRect.width() / (float) info.overlayRect.width();
            info.scaleY1 = info.sourceRect.height() / (float) info.overlayRect.height();

            // 计算动画结束后的各种属性
            targetView.getLocationOnScreen(locationBuffer);
            info.translateX2 = locationBuffer[0] - info.overlayRect.left;

            int width = targetView.getWidth();
            int height = targetView.getHeight();
            if (targetView instanceof ImageView) {
                info.translateY2 = locationBuffer[1] - info.overlayRect.top;
                info.scaleX2 = width / (float) info.overlayRect.width();
                info.scaleY2 = height / (float) info.overlayRect.height();
            } else if (targetView instanceof YdNetworkSampledScaleView) {
                // The image height follows the target's width and is centred vertically: a
                // 1080x1920 target with an 800x600 bitmap gives 810, offset by (1920-810)/2 = 555
                // from the target's top.
                if (largeImage) {
                    int offsetHeight = (int) ((float) width * info.bitmap.getHeight() / info.bitmap.getWidth());
                    info.translateY2 = locationBuffer[1] + (height - offsetHeight) / 2 - info.overlayRect.top;
                    info.scaleX2 = width / (float) info.overlayRect.width();
                    info.scaleY2 = offsetHeight / (float) info.overlayRect.height();
                } else {
                    info.translateY2 = locationBuffer[1] - info.overlayRect.top;
                    info.scaleX2 = width / (float) info.overlayRect.width();
                    info.scaleY2 = height / (float) info.overlayRect.height();
                }
            }
        }
    }

    /**
     * Returns the drawable's own bitmap, not a copy; null for a null view, no drawable or a
     * non-bitmap drawable.
     */
    private Bitmap extractBitmap(ImageView img) {
        if (img != null && img.getDrawable() != null && img.getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) img.getDrawable()).getBitmap();
        }
        return null;
    }

    /**
     * Per-tag state from prepare to animation; the 1 fields are start values and the 2 fields are
     * end values, with translations measured from overlayRect's top-left.
     */
    class TransitionInfo {
        String tag;
        Bitmap bitmap;
        String url;
        Rect sourceRect = new Rect();
        Rect overlayRect = new Rect();
        ImageView.ScaleType scaleType;
        /*动画的起止值*/
        int translateX2;
        int translateX1;
        int translateY2;
        int translateY1;
        float scaleX2;
        float scaleX1;
        float scaleY2;
        float scaleY1;
    }
}
