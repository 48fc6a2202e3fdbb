package com.wellatro.news.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellatro.nightmode.widget.YdImageView;

import java.io.File;

import unnamed.FileDownloadRequest;
import unnamed.ImageCacheConfig;
import unnamed.ImageLoader;
import unnamed.ImageUrlFormat;
import unnamed.ImageUrlUtil;

/**
 * An image view that shows an image by its URL. The file is downloaded once into the cache
 * directory (FileDownloadRequest, on ImageUrlBuilder's queue, tagged with the activity) and shown
 * by ImageLoader, which decodes it to the view's size; the default image shows meanwhile.
 */
public class YdNetworkImageView extends YdImageView {
    public enum ImageLibrary {
        ORIGIN
    }

    /**
     * The image library the test page reports; downloads always go through FileDownloadRequest.
     */
    public static ImageLibrary imageLibrary = ImageLibrary.ORIGIN;

    /**
     * The size of sizeType 5 ("custom"), as ImageUrlUtil appends it, e.g. "300x200&".
     */
    private static String customizedImageSize;

    private String imageUrl;
    private String cacheFolder = "image";
    private int defaultImageResId;
    private ImageUrlFormat imageFormat;
    private ScaleType loadedScaleType;
    private int animationDuration = 300;
    private boolean fadeIn;
    private ImageCacheConfig.ResponseListener responseListener;
    private boolean disposeImageOnDetach = true;
    private boolean cancelRequestOnDetach = true;
    private boolean delayDisposeImgContainer;
    private boolean keepAspectRatio;
    private boolean disposed;
    private FileDownloadRequest request;

    public YdNetworkImageView(Context context) {
        super(context);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setCustomizedImageSize(int width, int height) {
        customizedImageSize = width + "x" + height + "&";
    }

    public static String getCustomizedImageSize() {
        return customizedImageSize;
    }

    /**
     * A finished URL (isFinalUrl) is fetched as it is; otherwise the image host's URL for the size
     * type is built from it (sizeType as in ImageUrlUtil.buildImageUrl).
     */
    public void setImageUrl(String url, int sizeType, boolean isFinalUrl) {
        setImageUrl(url, sizeType, isFinalUrl, true);
    }

    /**
     * As setImageUrl, with fadeIn false showing a newly downloaded image at once.
     */
    public void setImageUrl(String url, int sizeType, boolean isFinalUrl, boolean fadeIn) {
        setImageUrl(url, sizeType, isFinalUrl, fadeIn, null);
    }

    /**
     * As setImageUrl, telling listener once the image is shown or its download fails.
     */
    public void setImageUrl(String url, int sizeType, boolean isFinalUrl, boolean fadeIn,
                            ImageCacheConfig.ResponseListener listener) {
        responseListener = listener;
        this.fadeIn = fadeIn;
        String finalUrl = isFinalUrl ? url
                : ImageUrlUtil.buildImageUrl(url, true, imageFormat, sizeType, customizedImageSize);
        load(finalUrl);
    }

    /**
     * As setImageUrl, keeping the file in the cache folder named by folder (e.g. "joke").
     */
    public void setImageUrl(String url, int sizeType, String folder, boolean isFinalUrl) {
        cacheFolder = folder;
        setImageUrl(url, sizeType, isFinalUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        if (getDrawable() == null && resId != 0) {
            setImageResource(resId);
        }
    }

    public void setImageFormat(ImageUrlFormat format) {
        imageFormat = format;
    }

    /**
     * The scale type of the loaded image; the default image keeps the view's own.
     */
    public void setmScaleType(ScaleType scaleType) {
        loadedScaleType = scaleType;
    }

    /**
     * The fade-in of a newly downloaded image, in ms; 0 shows it at once.
     */
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setDisposeImageOnDetach(boolean dispose) {
        disposeImageOnDetach = dispose;
    }

    public void setCancelRequestOnDetach(boolean cancel) {
        cancelRequestOnDetach = cancel;
    }

    /**
     * True leaves the image in place on detach, until the owner calls releaseImage.
     */
    public void setDelayDisposeImgContainer(boolean delay) {
        delayDisposeImgContainer = delay;
    }

    /**
     * True measures the height from the width by the image's own proportions.
     */
    public void setKeepAspectRatio(boolean keep) {
        keepAspectRatio = keep;
        requestLayout();
    }

    /**
     * Drops the shown image and the pending download; the URL is kept, so attaching again loads
     * it again.
     */
    public void releaseImage() {
        cancelRequest();
        setTag(null);
        showDefaultImage();
        disposed = true;
    }

    private void load(String url) {
        cancelRequest();
        disposed = false;
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setTag(null);
            showDefaultImage();
            return;
        }
        File file = cacheFile(url);
        if (file.exists()) {
            showFile(file.getPath(), false);
            return;
        }
        showDefaultImage();
        request = new FileDownloadRequest(url, new DownloadListener(this, url, file.getPath()),
                new DownloadErrorListener(this, url), file.getPath());
        request.setTag(Integer.valueOf(getContext().hashCode()));
    }

    private File cacheFile(String url) {
        File dir = new File(getContext().getCacheDir(), cacheFolder);
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    void showFile(String path, boolean downloaded) {
        if (loadedScaleType != null) {
            setScaleType(loadedScaleType);
        }
        ImageLoader.getInstance().display(path, this);
        if (downloaded && fadeIn && animationDuration > 0) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(animationDuration).start();
        }
        if (responseListener != null) {
            responseListener.onLoaded(new ImageCacheConfig.LoadResult(path), !downloaded);
        }
    }

    private void showDefaultImage() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageDrawable(null);
        }
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disposed && imageUrl != null) {
            load(imageUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cancelRequestOnDetach) {
            cancelRequest();
        }
        if (disposeImageOnDetach && !delayDisposeImgContainer) {
            releaseImage();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (keepAspectRatio && drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }

    /**
     * Shows the downloaded file, unless the view has been given another URL meanwhile.
     */
    static class DownloadListener implements Response.Listener<Void> {
        final YdNetworkImageView view;
        final String url;
        final String path;

        DownloadListener(YdNetworkImageView view, String url, String path) {
            this.view = view;
            this.url = url;
            this.path = path;
        }

        @Override
        public void onResponse(Void response) {
            if (url.equals(view.imageUrl)) {
                view.request = null;
                view.showFile(path, true);
            }
        }
    }

    /**
     * A failed download leaves the default image.
     */
    static class DownloadErrorListener implements Response.ErrorListener {
        final YdNetworkImageView view;
        final String url;

        DownloadErrorListener(YdNetworkImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (url.equals(view.imageUrl)) {
                view.request = null;
                if (view.responseListener != null) {
                    view.responseListener.onErrorResponse(new unnamed.RequestError(error));
                }
            }
        }
    }
}
