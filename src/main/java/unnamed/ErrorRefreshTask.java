/*
 * Reports a successful completion at index 0 with message ids of -2 on the owning DataSource.
 */
package unnamed;

class ErrorRefreshTask implements Runnable {
    final DataSource owner;

    ErrorRefreshTask(DataSource list) {
        owner = list;
    }

    @Override
    public void run() {
        owner.onFetchComplete(0, true, 0, -2, -2);
    }
}
