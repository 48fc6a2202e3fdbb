/*
 * A pinch-zoom image view built on SubsamplingScaleImageView that records the pixel size of each
 * image it is given and limits zoom to a range relative to fitting that width. Each setImage
 * overload stores imageWidth and imageHeight before passing an ImageSource to the superclass.
 * onLayout stores the content width in inches in dpi. applyScaleAndCenter fits the image width to
 * the view, and the two update methods turn minScale and maxScale into the superclass DPI limits.
 * Those limits depend on both the image size and a completed layout, and they skip their work
 * until the superclass reports ready.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ImageSources;
import unnamed.SampledScaleInitializer;

@NBSInstrumented
public class YdSampledScaleImageView extends SubsamplingScaleImageView {

  public interface ExtCallback {
    void onReady();
  }

  public abstract class DefaultImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {

    @Override
    public void onReady() {

    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }
  }

  /**
   * Zoom limits as multiples of the fit-to-width scale; setters change them but do not reapply the
   * limits.
   */
  protected float maxScale = 3.0f;
  protected float minScale = 1.0f;
  /**
   * Holds the content width in inches, not a density; it stays 0 until the first changed layout.
   */
  protected float dpi = 0.0f;
  protected float imageWidth = 0.0f;
  protected float imageHeight = 0.0f;
  private ExtCallback extCallback = null;

  /**
   * Applies the initial scale and center of the given view.
   */
  public static void refreshScale(YdSampledScaleImageView view) {
    view.applyScaleAndCenter();
  }

  /**
   * Returns the external callback of the given view.
   */
  public static ExtCallback extCallbackOf(YdSampledScaleImageView view) {
    return view.extCallback;
  }

  public YdSampledScaleImageView(Context context) {
    super(context);
    initListener();
  }

  public YdSampledScaleImageView(Context context, AttributeSet attr) {
    super(context, attr);
    initListener();
  }

  protected void initListener() {
    setOnImageEventListener(new SampledScaleInitializer(this));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Takes the sizes offered by the parent without checking the spec mode, so the view never
    // sizes itself to the image.
    setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      // Content width of the view in inches.
      dpi = ((right - left) - getPaddingLeft() - getPaddingRight())
              / getResources().getDisplayMetrics().xdpi;
      // Recomputed on every size change because both DPI limits divide by the new content width.
      updateMinDpi();
      updateMaxDpi();
    }
  }

  public void setImage(String imagePath) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the image header is read, so no pixel memory is allocated; if decoding fails Android
    // reports outWidth and outHeight as -1.
    options.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
    imageWidth = options.outWidth;
    imageHeight = options.outHeight;
    setImage(ImageSources.fromPath(imagePath));
  }

  public void setImage(Bitmap bm) {
    imageWidth = bm.getWidth();
    imageHeight = bm.getHeight();
    setImage(ImageSources.fromBitmap(bm));
  }

  public void setImage(int resId) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
    imageWidth = options.outWidth;
    imageHeight = options.outHeight;
    setImage(ImageSources.fromResource(resId));
  }

  /**
   * Truncates the stored float size; the value is -1 when the bounds decode failed.
   */
  public int getRealImageWidth() {
    return (int) imageWidth;
  }

  public int getRealImageHeight() {
    return (int) imageHeight;
  }

  public void setCustomMaxScale(float maxScale) {
    this.maxScale = maxScale;
  }

  public void setCustomMinScale(float minScale) {
    this.minScale = minScale;
  }

  private void applyScaleAndCenter() {
    if (!isReady() || !isImageLoaded()) {
      return;
    }
    // Both branches fit the width and center on the top edge at x = imageWidth / 2. For example,
    // 1000 px of content and a 500 px wide image give scale 2. The branches differ only in the
    // minimum scale type passed, and the tall branch is taken when height exceeds twice the width,
    // e.g. 500x1200.
    if (imageHeight > imageWidth * 2) {
      // Tall picture: fit the width and start at the top.
      setScaleAndCenter((getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth,
              new PointF(imageWidth / 2, 0));
      updateMinDpi();
      updateMaxDpi();
      setMinimumScaleType(3);
    } else {
      setScaleAndCenter((getWidth() - getPaddingLeft() - getPaddingRight()) / imageWidth,
              new PointF(imageWidth / 2, 0));
      updateMinDpi();
      updateMaxDpi();
      setMinimumScaleType(1);
    }
  }

  private void updateMaxDpi() {
    if (!isReady()) {
      return;
    }
    // Maximum DPI is the image pixels per inch at fit width, divided by minScale. For example,
    // 1080 px over 2.5 inches gives 432, and with minScale 1 that is 432.
    setMaximumDpi((int) (imageWidth / dpi / minScale));
  }

  private void updateMinDpi() {
    if (!isReady()) {
      return;
    }
    // With 1080 px over 2.5 inches and maxScale 3, the minimum DPI is 144. The library turns this
    // into its maximum scale, so getMaxScale is read only after this call so that double tap zooms
    // to the new limit.
    setMinimumDpi((int) (imageWidth / dpi / maxScale));
    setDoubleTapZoomScale(getMaxScale());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    try {
      // A NullPointerException from the superclass draw is printed and not rethrown, so that frame
      // is left unfinished rather than crashing the app.
      super.onDraw(canvas);
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    }
  }

  public ExtCallback getExtCallback() {
    return extCallback;
  }

  public void setExtCallback(ExtCallback callback) {
    this.extCallback = callback;
  }
}
