/*
 * Runs forever on the logger's background thread, taking queued records and writing them to the
 * current log file.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * @功能：保存离线日志到本地的线程
 */
class QueueDrainRunnable implements Runnable {
    final OfflineLogger writer;

    QueueDrainRunnable(OfflineLogger writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        while (true) {
            byte[] record = null;
            try {
                // poll returns null after five idle minutes and nothing is written; an interrupt
                // is swallowed and the loop continues.
                record = writer.queue.poll(OfflineLogger.FLUSH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                //ignored exception
            }
            if (record != null) {
                // Asks for a flush when the last upload started more than five minutes ago.
                boolean shouldFlush = System.currentTimeMillis() - writer.lastSendTime > OfflineLogger.FLUSH_TIMEOUT_MS;
                writer.writeRecord(record, shouldFlush);
            }
        }
    }
}
