/*
 * Shows the report-success toast on success and the retry toast on failure; the result payload is
 * ignored.
 */
package unnamed;

import com.wellatro.news.R;

class ReportResultCallback implements ResultCallback {
    final ReportCallback parent;

    ReportResultCallback(ReportCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtil.show(R.string.report_accuse_success, false);

    }

    @Override
    public void onFailure() {
        ToastUtil.show(R.string.operation_fail_retry, false);
    }
}
