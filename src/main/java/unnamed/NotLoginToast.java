/*
 * When run, it shows the not-logged-in toast using the helper's context resources;
 * buildPublishIntent runs it on an activity's UI thread.
 */
package unnamed;

import com.wellatro.news.R;

class NotLoginToast implements Runnable {
    final WeMediaApplyHelper helper;

    NotLoginToast(WeMediaApplyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        ToastUtil.show(helper.context.getResources().getString(R.string.accout_not_login_wedia), false);
    }
}
