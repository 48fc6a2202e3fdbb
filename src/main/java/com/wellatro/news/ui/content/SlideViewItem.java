/*
 * Shows one zoomable slide image and downloads it when it is not already on disk. setImageUrl
 * turns a bare image name into a full URL and works out the local cache path. If the cached file
 * exists it is shown straight away, as a GIF or a still image by its detected type. Otherwise it
 * shows, in order of preference, a larger cached variant, an in-memory or cached low-resolution
 * bitmap, or a placeholder, and starts an ImageLoadTask. The task updates the progress ring,
 * reports the saved path to the download listener, and posts tasks that hide the progress and show
 * the image. cancelLoad recycles the view and cancels that task.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.common.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;
import com.wellatro.news.ui.widgets.progress.CircleProgress;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import unnamed.EncodingUtil;
import unnamed.ImageDownloadTask;
import unnamed.ThreadPoolManager;
import unnamed.ImageCacheConfig;
import unnamed.BitmapCache;
import unnamed.FileUtil;
import unnamed.HideProgressTask;
import unnamed.ShowImageTask;
import unnamed.ScreenUtils;
import unnamed.ImageFileUtil;
import unnamed.LogHelper;
import unnamed.Permissions;

@NBSInstrumented
public class SlideViewItem extends FrameLayout {

    private static final String TAG = SlideViewItem.class.getSimpleName();

    private ImageDownloadListener downloadListener;
    public YdSampledScaleImageView imageView = null;
    private YdGifView gifView = null;
    TextView failedText = null;
    public CircleProgress progress = null;

    /**
     * url always holds the full http address, while originalUrl keeps the string exactly as the
     * caller gave it.
     */
    String url = null;
    String originalUrl = null;
    boolean cancelled = false;
    boolean largeImageLoaded = false;
    /**
     * fileExists is set only when setImageUrl finds the cache file already present. A finished
     * download changes imageFilePath but leaves this flag as it is.
     */
    public boolean fileExists = false;
    public String imageFilePath = null;
    String largeImagePath = null;

    ImageLoadTask loadTask = null;
    String cacheDir = null;

    public LayoutInflater inflater;
    private boolean lowResEnabled = false;

    /** Receives the text of a slide once it is loaded. */
    public interface OnTextLoadedListener {
        void onTextLoaded(String text);
    }

    public interface ImageDownloadListener {
        void onImageDownloaded(String filePath);
    }

    public static void showLocalImage(SlideViewItem item, String fileName) {
        item.loadLocalImage(fileName);
    }

    public SlideViewItem(Context context) {
        this(context, null);
    }

    public SlideViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * cacheDir starts as FileUtil's image cache directory. It is replaced by a folder under
     * external storage only when that storage is there and its root can be written.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        inflater = LayoutInflater.from(getContext());
        final View item = inflater.inflate(R.layout.slide_view_item, this, true);
        imageView = (YdSampledScaleImageView) item.findViewById(R.id.image);
        failedText = (TextView) item.findViewById(R.id.txtFailed);
        progress = (CircleProgress) item.findViewById(R.id.progress);
        gifView = (YdGifView) item.findViewById(R.id.gif_framett);
        cacheDir = FileUtil.getImageCacheDir();
        if (FileUtil.hasExternalStorage()) {
            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.canWrite()) {
                cacheDir = root.getAbsolutePath() + File.separator + ImageCacheConfig.getInstance().getImageDirName();
            }
        }
    }

    public void setGif(File file) {
        gifView.setGifFile(file, ScreenUtils.getScreenWidth());
    }

    public SubsamplingScaleImageView getImageView() {
        return imageView;
    }

    /**
     * The standard cache file comes first, then the larger cached variant. It returns null when
     * neither was found while setImageUrl ran.
     */
    public String getImageFileName() {
        if (fileExists) {
            return imageFilePath;
        } else if (largeImageLoaded) {
            return largeImagePath;
        }

        return null;
    }

    /**
     * urlStr must not be null, because contains() is called on it first. The method must run on
     * the UI thread, since it changes views directly.
     */
    @TargetApi(11)
    public void setImageUrl(String urlStr) {
        // A bare name, with neither the image host prefix nor an "http" start, gets the prefix and
        // is kept in originalUrl. Full URLs are kept in originalUrl as given.
        if (!urlStr.contains("http://img.newsapp.example/image/") && !urlStr.startsWith("http")) {
            originalUrl = urlStr;
            url = "http://img.newsapp.example/image/" + urlStr;
        } else {
            originalUrl = urlStr;
            url = urlStr;
        }

        imageFilePath = FileUtil.getImageFilePath(url, 0);
        // With write permission, the path is moved from FileUtil's image root into cacheDir, so
        // the file is looked up where init chose to store images.
        if (Permissions.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            imageFilePath = imageFilePath.replace(FileUtil.getImageRootDir(), cacheDir);
        }

        // A path in app-private storage loses its "/image/" segment. For example,
        // ".../image/x.jpg" becomes ".../x.jpg".
        if (imageFilePath.startsWith("/data/data")) {
            imageFilePath = imageFilePath.replace("/image/", "/");
        }

        File imageFile = new File(imageFilePath);
        if (imageFile.exists()) {
            showImageFile(imageFile, imageFilePath);

            fileExists = true;
        } else {
            // The larger variant path is built from originalUrl, not from url, so a bare name and
            // its prefixed form can map to different files.
            largeImagePath = FileUtil.getImageFilePath(originalUrl, 6);
            File f = new File(largeImagePath);
            boolean lowResFound = false;
            if (f.exists()) {
                LogHelper.logVerbose(TAG, "large Image find");

                largeImageLoaded = true;
                imageView.setImage(largeImagePath);
            }

            // The task is created even when the larger variant is already showing, so the standard
            // image is still downloaded in the background.
            loadTask = new ImageLoadTask();

            if (!largeImageLoaded) {
                // The low-resolution preview is tried only after enableLowRes(). The bitmap cache
                // is checked first, and cached bytes are decoded only on a miss. A decode that
                // returns null counts as not found.
                if (lowResEnabled) {
                    String min_url = FileUtil.getImageUrl(url, 7);

                    boolean cachedImageFound = false;
                    Bitmap smallImg = BitmapCache.getInstance().get(min_url);
                    if (null == smallImg) {
                        byte[] img_data = EncodingUtil.getCachedBytes(min_url);

                        if (null != img_data && img_data.length > 0) {
                            smallImg = NBSBitmapFactoryInstrumentation.decodeByteArray(img_data, 0, img_data.length);

                            if (null != smallImg) {
                                cachedImageFound = true;
                            }
                        }
                    } else {
                        cachedImageFound = true;
                    }

                    if (cachedImageFound) {
                        lowResFound = true;
                        LogHelper.logVerbose(TAG, "low resolution image found.");
                        imageView.setImage(smallImg);
                    }

                }

                if (!lowResFound) {
                    imageView.setImage(R.drawable.pic_placeholder);
                }

                // The progress ring is shown only when no larger image is on screen, because a
                // preview or placeholder is waiting to be replaced.
                progress.setVisibility(VISIBLE);
            }

            // Newer platforms run the task on the shared pool. If the pool rejects it, the load is
            // dropped and only logged, and the progress ring stays as set above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                try {
                    NBSAsyncTaskInstrumentation.executeOnExecutor(loadTask, ThreadPoolManager.getInstance().getExecutor(), new String[]{url, imageFilePath});
                } catch (RejectedExecutionException e) {
                    LogHelper.logVerbose(TAG, "** AsyncTask Reject Execution occur.");
                }
            } else {
                NBSAsyncTaskInstrumentation.execute(loadTask, new String[]{url, imageFilePath});
                LogHelper.logVerbose("***", "url = " + url);
            }
        }
    }

    /**
     * loadTask.cancel(true) may interrupt the running download. The isCancelled() checks in the
     * task then stop any later progress or result from reaching the views.
     */
    public void cancelLoad() {
        if (imageView != null) {
            imageView.recycle();
        }
        cancelled = true;

        if (null != loadTask) {
            loadTask.cancel(true);
        }
    }

    /**
     * The failure text appears only when the larger variant is not already covering the missing
     * file.
     */
    private void loadLocalImage(String fileName) {
        File imageFile = new File(fileName);

        if (imageFile.exists()) {
            showImageFile(imageFile, fileName);
        } else {
            if (!largeImageLoaded) {
                failedText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The visibility switch sits in finally, so an IOException while reading the type leaves ext
     * empty and the file is shown as a still image.
     */
    private void showImageFile(File file, String imageFilePath) {
        String ext = "";
        try {
            ext = ImageFileUtil.getFileType(imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if ("gif".equals(ext)) {
                gifView.setVisibility(VISIBLE);
                imageView.setVisibility(INVISIBLE);
                setGif(file);
            } else {
                imageView.setVisibility(VISIBLE);
                gifView.setVisibility(INVISIBLE);
                imageView.setImage(imageFilePath);
            }
        }
    }

    public void enableLowRes() {
        lowResEnabled = true;
    }

    public void setMaxScale(float maxScale) {
        imageView.setCustomMaxScale(maxScale);
    }

    public void setMinScale(float minScale) {
        imageView.setCustomMinScale(minScale);
    }

    public void recycleImage() {
        imageView.recycle();
    }

    public void setImageOnClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setImageOnLongClickListener(OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }

    public class ImageLoadTask extends ImageDownloadTask {
        /**
         * Holds the owning item as a field of the task, so code that receives the task can reach
         * the item.
         */
        public final SlideViewItem slideView = SlideViewItem.this;

        /**
         * values[0] must be an integer string. Updates are dropped once cancelled, or while the
         * larger variant is shown, since the ring is hidden then.
         */
        protected void updateProgress(String... values) {
            if (!isCancelled() && !largeImageLoaded) {
                progress.setProgress(Integer.parseInt(values[0]));
            }
        }

        /**
         * A null or empty result, or a cancelled task, changes nothing. Otherwise the listener
         * hears of the new path before the hide and show tasks are posted to the views.
         */
        protected void onLoaded(String result) {
            if (!isCancelled() && !TextUtils.isEmpty(result)) {
                imageFilePath = result;

                if (downloadListener != null) {
                    downloadListener.onImageDownloaded(imageFilePath);
                }

                SlideViewItem.this.progress.post(new HideProgressTask(this));

                SlideViewItem.this.post(new ShowImageTask(this));
            }
        }

        /**
         * When the larger variant is already on screen, the ring set up for the download is hidden
         * before the download starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (largeImageLoaded) {
                progress.setVisibility(View.GONE);
            }
        }

        /**
         * Bridges the raw generic callback to the String-typed handler. The cast fails if the
         * download result is not a String.
         */
        @Override
        protected void onPostExecute(Object result) {
            onLoaded((String) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String[]) values);
        }
    }

    public void setOnImageDownloadListener(ImageDownloadListener listener) {
        downloadListener = listener;
    }
}
