/*
 * Loads local image files into ImageViews, scaled down to the view's size and cached in memory.
 * display queues a LoadTask and sends a message to a private looper thread. That thread's
 * TaskDispatchHandler takes a queued task, FIFO or LIFO, and runs it on the thread pool. At most
 * five tasks run at once, because each takes a permit from concurrencyLimit. A finished task
 * caches the bitmap and posts it to BitmapDeliveryHandler, which sets it only if the view's tag
 * still matches the path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class ImageLoader {
    /**
     * Created lazily by getInstance and cleared by release, which lets a later getInstance build a
     * fresh loader.
     */
    private static ImageLoader instance;
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Its six threads are shared: one is held for good by LooperThread's Looper.loop, leaving five
     * for LoadTasks.
     */
    ExecutorService executor;
    Handler loopHandler;
    /**
     * Starts with no permits; LooperThread releases one after it creates loopHandler, and addTask
     * waits on it.
     */
    Semaphore loopReady;
    /**
     * Created on the first display call and bound to that thread's looper, so display is expected
     * on a thread that has one.
     */
    Handler mainHandler;
    private Policy policy;
    /**
     * Filled by addTask and drained by getTask.
     */
    private LinkedList<Runnable> taskQueue;
    /**
     * Five permits, which matches the five pool threads left free.
     */
    Semaphore concurrencyLimit;

    public enum Policy {
        POLICY_FIFO,
        POLICY_LIFO
    }

    /**
     * The shared loader uses LIFO, so the most recent request is loaded first.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(Policy.POLICY_LIFO);
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            if (instance.taskQueue != null) {
                instance.taskQueue.clear();
            }
            if (instance.loopHandler != null) {
                // From API 18, quitSafely lets messages already due still run; before that, quit
                // drops all pending messages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    instance.loopHandler.getLooper().quitSafely();
                } else {
                    instance.loopHandler.getLooper().quit();
                }
            }
            if (instance.executor != null) {
                instance.executor.shutdown();
            }
            if (instance.memoryCache != null) {
                instance.memoryCache.evictAll();
            }
            instance = null;
        }
    }

    private ImageLoader(Policy policy) {
        init(policy);
    }

    private void init(Policy policy) {
        this.loopReady = new Semaphore(0);
        LooperThread looperThread = new LooperThread(this);
        // maxMemory is in bytes, as is BitmapLruCache's sizing, so the cache holds up to an eighth
        // of the heap, capped to fit an int.
        this.memoryCache = new BitmapLruCache(this, (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
        // Fixed size with an unbounded queue; threads are never added or timed out.
        this.executor = new ThreadPoolExecutor(6, 6, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue());
        this.executor.execute(looperThread);
        this.taskQueue = new LinkedList<>();
        this.policy = policy;
        this.concurrencyLimit = new Semaphore(5);
    }

    public void display(String path, ImageView imageView) {
        // The tag marks which path the view now wants. Both delivery paths compare against it to
        // skip results for a recycled view.
        imageView.setTag(path);
        if (this.mainHandler == null) {
            this.mainHandler = new BitmapDeliveryHandler(this);
        }
        Bitmap bitmap = getBitmap(path);
        // A cache hit still goes through the handler, so the bitmap is set asynchronously on the
        // handler's thread.
        if (bitmap != null) {
            Message message = this.mainHandler.obtainMessage();
            message.obj = new LoadResult(bitmap, imageView, path);
            this.mainHandler.sendMessage(message);
            return;
        }
        addTask(new LoadTask(this, imageView, path));
    }

    /**
     * Same result as display, but a cache miss is decoded on the calling thread and the view is
     * updated directly.
     */
    public void displaySync(String path, ImageView imageView) {
        imageView.setTag(path);
        Bitmap bitmap = getBitmap(path);
        if (bitmap == null) {
            ImageSize imageSize = getImageSize(imageView);
            bitmap = decodeSampledBitmap(path, imageSize.width, imageSize.height);
            putBitmap(path, bitmap);
        }
        if (imageView.getTag() != null && imageView.getTag().toString() != null && imageView.getTag().toString().equals(path)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The first bitmap cached for a path stays; null decodes are not cached, so the path is
     * decoded again next time.
     */
    void putBitmap(String path, Bitmap bitmap) {
        if (getBitmap(path) == null && bitmap != null) {
            this.memoryCache.put(path, bitmap);
        }
    }

    /**
     * Two passes: the first reads only the image bounds, the second decodes with the sample size
     * chosen from those bounds.
     */
    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(path, options);
    }

    class LoadResult {
        Bitmap bitmap;
        String url;
        ImageView view;

        public LoadResult(Bitmap bitmap, ImageView imageView, String url) {
            this.bitmap = bitmap;
            this.view = imageView;
            this.url = url;
        }
    }

    /**
     * Doubles the sample size while half the image, divided by it, still meets either required
     * side. Example: 4000x3000 with 1000x750 requested: halves 2000x1500; at 2 the height 750 >=
     * 750 continues; at 4, 375 and 500 both fall short, so 4 is returned, which decodes to
     * 1000x750.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize = 1;
        if (outWidth > reqWidth || outHeight > reqHeight) {
            int halfWidth = outWidth / 2;
            int halfHeight = outHeight / 2;
            for (sampleSize = 2; halfHeight / sampleSize >= reqHeight || halfWidth / sampleSize >= reqWidth; sampleSize *= 2) {
            }
            return sampleSize;
        }
        return sampleSize;
    }

    class ImageSize {
        int height;
        int width;

        private ImageSize() {
        }
    }

    /**
     * Each side falls back in turn: measured size, layout params (negative MATCH_PARENT or
     * WRAP_CONTENT are skipped), max size, then the screen size. Example: an unmeasured
     * MATCH_PARENT view whose max width reads 0 takes the screen width.
     */
    ImageSize getImageSize(ImageView imageView) {
        int finalHeight;
        ImageSize imageSize = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int width = imageView.getWidth();
        if (width <= 0) {
            width = layoutParams.width;
        }
        if (width <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                width = imageView.getMaxWidth();
            } else {
                // Below API 16 there is no getMaxWidth, so the field is read by reflection.
                width = getFieldValue(imageView, "mMaxWidth");
            }
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }
        int height = imageView.getHeight();
        if (height <= 0) {
            height = layoutParams.height;
        }
        if (height <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                height = imageView.getMaxHeight();
            } else {
                height = getFieldValue(imageView, "mMaxHeight");
            }
        }
        if (height <= 0) {
            finalHeight = displayMetrics.heightPixels;
        } else {
            finalHeight = height;
        }
        imageSize.width = width;
        imageSize.height = finalHeight;
        return imageSize;
    }

    /**
     * Returns 0 for a missing field, any reflection error, a non-positive value or
     * Integer.MAX_VALUE, so getImageSize falls through to the screen dimension.
     */
    private int getFieldValue(ImageView imageView, String fieldName) {
        try {
            Field declaredField = imageView.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            int value = declaredField.getInt(imageView);
            if (value <= 0) {
                return 0;
            }
            if (value >= Integer.MAX_VALUE) {
                return 0;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The task is queued under the lock, then one message is sent per task, so each task gets one
     * dispatch.
     */
    private void addTask(Runnable runnable) {
        synchronized (this) {
            this.taskQueue.add(runnable);
        }
        try {
            // Wait until the looper thread has created its handler
            if (this.loopHandler == null) {
                synchronized (this) {
                    if (this.loopHandler == null) {
                        this.loopReady.acquire();
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // TaskDispatchHandler doesn't read the message code; any message dispatches one task.
        this.loopHandler.sendEmptyMessage(257);
    }

    /**
     * Called from the looper thread. It returns a NoOpTask when the queue is empty, as after
     * release clears it.
     */
    final Runnable getTask() {
        return !this.taskQueue.isEmpty() ? this.policy == Policy.POLICY_FIFO ? this.taskQueue.removeFirst() : this.taskQueue.removeLast() : new NoOpTask(this);
    }

    private Bitmap getBitmap(String path) {
        return this.memoryCache.get(path);
    }
}
