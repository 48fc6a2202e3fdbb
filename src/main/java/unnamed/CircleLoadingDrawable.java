/*
 * Draws a loading indicator centred on the screen: two circles in a channel colour that grow and
 * fade around a round icon. A ProgressAnimation started on the host view feeds progress from 0 to
 * 1 each second through setProgress, which invalidates both the drawable and the view so draw
 * repaints. setData picks the colour and icon from a ChannelGroup3, falls back to resource
 * defaults, and may start a background download of the icon. The constructor assigns the view
 * before calling setData, because setData invalidates it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
public class CircleLoadingDrawable extends Drawable implements Animatable {
    private static final Interpolator interpolator = new LinearInterpolator();
    ChannelGroup3 data;
    float centerX;
    float centerY;
    /**
     * Current animation fraction from 0 to 1, written by the animation through setProgress.
     */
    float progress;
    int color;
    private Bitmap bitmap;
    private Matrix matrix;
    private Animation animation;
    private View view;
    private Paint paint;
    private Context context;

    @Override
    public void draw(Canvas canvas) {
        drawOuterCircle(canvas);
        drawInnerCircle(canvas);
        drawBitmap(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setData(ChannelGroup3 channelGroup) {
        // A null group gets the default background colour and the bitmap resource whose id is held
        // in AppConfig.pendingCount.
        if (channelGroup == null) {
            this.color = HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg);
            applyColor(this.color);
            this.bitmap = NBSBitmapFactoryInstrumentation.decodeResource(HipuApplication.getInstanceApplication().getResources(), AppConfig.pendingCount);
        } else {
            this.data = channelGroup;
            try {
                // An empty colour string or the literal text null counts as missing. parseColor
                // throws on malformed text, and the catch turns that into the default colour.
                if (!TextUtils.isEmpty(this.data.bgColor) && !"null".equalsIgnoreCase(this.data.bgColor)) {
                    this.color = Color.parseColor(this.data.bgColor);
                } else {
                    this.color = HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg);
                }
            } catch (Exception e) {
                this.color = HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg);
                e.printStackTrace();
            }
            applyColor(this.color);
            String localPath = FileUtil.getContent(this.data.image, 0);
            // The string that FileUtil.getContent derives from the image is decoded into bitmap
            // bytes only when EncodingUtil.isEncoded accepts it.
            if (EncodingUtil.isEncoded(localPath)) {
                byte[] buffer = EncodingUtil.decode(localPath);
                try {
                    this.bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    this.bitmap = ((BitmapDrawable) HipuApplication.getInstanceApplication().getResources().getDrawable(AppConfig.pendingCount)).getBitmap();
                    applyColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
                }
            } else {
                if (!TextUtils.isEmpty(channelGroup.image)) {
                    // Fetch the image in the background for next time
                    new Thread(new GroupImageDownloadTask(this, FileUtil.getLocalPath(channelGroup.image, 3), channelGroup)).start();
                }
                // Until a usable copy exists, the default icon and paint colour are shown even if
                // the group has its own colour.
                this.bitmap = ((BitmapDrawable) HipuApplication.getInstanceApplication().getResources().getDrawable(AppConfig.pendingCount)).getBitmap();
                applyColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
            }
        }
        // Both branches reach this line, so the chosen bitmap passes through
        // BitmapUtil.toRoundBitmap before the redraw.
        this.bitmap = BitmapUtil.toRoundBitmap(this.bitmap);
        invalidateSelf();
        // The view must already be set; the constructor assigns it before it calls setData.
        this.view.invalidate();
    }

    private void applyColor(int color) {
        try {
            this.paint.setColor(color);
        } catch (Exception e) {
            this.paint.setColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
        }
    }

    @Override
    public void start() {
        // The animation is reset so each start begins again at progress 0.
        this.animation.reset();
        this.view.startAnimation(this.animation);
    }

    @Override
    public void stop() {
        // Stopping only clears the view's animation; isRunning reports false in every state.
        this.view.clearAnimation();
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    public CircleLoadingDrawable(Context context, View view, ChannelGroup3 channelGroup, int i) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0f);
        this.matrix = new Matrix();
        this.view = view;
        // setData runs before the FILL style, the centre and the animation are set; it only picks
        // the colour and bitmap and triggers invalidation.
        setData(channelGroup);
        this.paint.setStyle(Paint.Style.FILL);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // The centre is the middle of the display in pixels, moved up by i; on a 1080x1920 screen
        // with i = 100 it is (540, 860).
        this.centerX = (float) (displayMetrics.widthPixels / 2);
        this.centerY = (float) ((displayMetrics.heightPixels / 2) - i);
        createAnimation();
    }

    private void drawBitmap(Canvas canvas) {
        this.matrix.reset();
        if (this.bitmap != null) {
            // The icon fills a 150-pixel square at the centre, inside circles whose radius is at
            // least 70.
            canvas.drawBitmap(this.bitmap, null, new RectF(this.centerX - 75.0f, this.centerY - 75.0f, this.centerX + 75.0f, this.centerY + 75.0f), null);
        }
    }

    private void drawOuterCircle(Canvas canvas) {
        this.matrix.reset();
        // Alpha falls from 0.6 of full at progress 0 to zero at 0.6 and stays zero after; the
        // radius grows from 70 to 170. At progress 0.2, alpha is round(255 * 0.4) = 102 and the
        // radius is 90.
        float f = (0.6f - this.progress) > 0.0f ? 0.6f - this.progress : 0.0f;
        this.paint.setAlpha(Math.round(255.0f * f));
        canvas.drawCircle(this.centerX, this.centerY, 100.0f * this.progress + 70.0f, this.paint);
    }

    private void drawInnerCircle(Canvas canvas) {
        this.matrix.reset();
        // Second ripple, shifted by 0.3 of the animation cycle
        float f = this.progress > 0.3 ? this.progress - 0.3f : this.progress + 0.7f;
        // At progress 0.2 the shifted value is 0.9, giving alpha 0 and radius 160; at 0.5 it is
        // 0.2, giving alpha 102 and radius 90.
        float f2 = (0.6f - f) > 0.0f ? 0.6f - f : 0.0f;
        this.paint.setAlpha(Math.round(255.0f * f2));
        canvas.drawCircle(this.centerX, this.centerY, 100.0f * f + 70.0f, this.paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Both the view and this drawable are invalidated so the new progress is drawn.
        this.view.invalidate();
        invalidateSelf();
    }

    private void createAnimation() {
        this.animation = new ProgressAnimation(this);
        // Repeats forever and restarts each cycle, with linear
        // timing so progress rises evenly from 0 to 1 every second.
        this.animation.setRepeatCount(Animation.INFINITE);
        this.animation.setRepeatMode(Animation.RESTART);
        this.animation.setDuration(1000);
        this.animation.setInterpolator(interpolator);
    }
}
