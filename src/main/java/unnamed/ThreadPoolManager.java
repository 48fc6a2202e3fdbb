/*
 * Lazily created holder of one shared ThreadPoolExecutor with a queue bounded at 20 tasks.
 * getInstance uses double-checked locking on the class. resetExecutor drops queued tasks but
 * leaves running ones alone.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static ThreadPoolManager instance = null;

    private ThreadPoolExecutor executor = null;
    private ArrayBlockingQueue<Runnable> queue = null;

    private ThreadPoolManager(){
        queue = new ArrayBlockingQueue<Runnable>(20);
        int cpuNum = Runtime.getRuntime().availableProcessors();
        int coreSize = 4;
        // The pool has 4 core threads, or 2 when fewer than 3 processors are available, with a
        // maximum of core plus one. Idle threads above the core count end after 1200 ms. The extra
        // thread starts only when the 20-slot queue is full, and beyond that the default
        // AbortPolicy rejects new tasks.
        if(cpuNum < 3){
            coreSize = 2;
        }
        executor = new ThreadPoolExecutor(coreSize, coreSize+1, 1200, TimeUnit.MILLISECONDS, queue);
    }

    public static ThreadPoolManager getInstance(){
        if(instance == null){
            synchronized (ThreadPoolManager.class) {
                if(instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor getExecutor(){
        return executor;
    }

    /**
     * 清空等待队列中的任务；队列或线程池不存在时重新创建
     */
    public void resetExecutor(){
        if(queue != null){
            queue.clear();
        }else {
            queue = new ArrayBlockingQueue<Runnable>(20);
        }
        if(executor != null){
            executor.purge();
        }else {
            // A recreated executor has a fixed 4 threads, unlike the processor-based size chosen
            // in the constructor.
            executor = new ThreadPoolExecutor(4, 4, 1200, TimeUnit.MILLISECONDS, queue);
        }
    }

}
