/*
 * Sets up ImageLoader's dispatch thread and blocks in its message loop until release quits it.
 */
package unnamed;

import android.os.Looper;

class LooperThread implements Runnable {
    final ImageLoader loader;

    LooperThread(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler must be made after Looper.prepare, so it binds to this thread's looper.
        this.loader.loopHandler = new TaskDispatchHandler(this);
        // Wakes any addTask caller that was waiting for loopHandler.
        this.loader.loopReady.release();
        Looper.loop();
    }
}
