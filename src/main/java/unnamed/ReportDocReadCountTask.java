/*
 * Runnable that stores the target's docReadCount in doc_read_count, reading the field when it runs
 * rather than when it is built.
 */
package unnamed;

class ReportDocReadCountTask implements Runnable {

    final AppPreferences target;

    ReportDocReadCountTask(AppPreferences target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.putInt("doc_read_count", target.docReadCount);
    }
}
