package unnamed;

class DownloadTaskPool extends ObjectPool<DownloadManager3.DownloadTask> {

    final DownloadManager3 manager;

    /**
     * @param manager which need the pool,used to create object
     */
    DownloadTaskPool(DownloadManager3 manager) {
        this.manager = manager;
    }

    @Override
    protected DownloadManager3.DownloadTask create() {
        return createTask();
    }

    protected DownloadManager3.DownloadTask createTask() {
        // DownloadTask is an inner class, so each one must be bound to the owning manager.
        return manager.new DownloadTask();
    }
}
