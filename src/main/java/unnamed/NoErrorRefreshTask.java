/*
 * Reports success at index 0 with -1 message ids to its DataSource.
 */
package unnamed;

class NoErrorRefreshTask implements Runnable {
    final DataSource owner;

    NoErrorRefreshTask(DataSource list) {
        owner = list;

    }

    @Override
    public void run() {
        owner.onFetchComplete(0, true, 0, -1, -1);
    }
}
