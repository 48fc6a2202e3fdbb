/*
 * When run, it shows the toast for accounts whose thirdPartyType is 8, using the helper's context
 * resources; buildPublishIntent posts it to an activity's UI thread.
 */
package unnamed;

import com.wellatro.news.R;

class WechatApplyToast implements Runnable {
    final WeMediaApplyHelper helper;

    WechatApplyToast(WeMediaApplyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        ToastUtil.show(helper.context.getResources().getString(R.string.wechat_accout_cannot_apply_wedia), false);
    }
}
