/*
 * Object pool that makes each new DownloadTask through createTask, which builds it as an inner
 * instance bound to the given manager.
 */
package unnamed;

class DownloadTaskPool extends ObjectPool<DownloadQueueManager.DownloadTask> {

    final DownloadQueueManager manager;

    /**
     * @param manager which need the pool,used to create object
     */
    DownloadTaskPool(DownloadQueueManager manager) {
        this.manager = manager;
    }

    @Override
    protected DownloadQueueManager.DownloadTask create() {
        return createTask();
    }

    protected DownloadQueueManager.DownloadTask createTask() {
        return manager.new DownloadTask();
    }
}
