/*
 * Delayed task that asks the bound download service to report its last progress, reaching the
 * activity through the connection that posted it.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;

class ProgressReportRunnable implements Runnable {
    final OfflineServiceConnection connection;

    ProgressReportRunnable(OfflineServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        OfflineDownloadActivity.getDownloadService(connection.activity).reportLastProgress(false);
    }
}
