/*
 * Result handler for unbinding the Sina account. Success needs both the task result and the server
 * response to succeed; then token 0 is removed from the cached account and the account is saved.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

class SinaUnbindCallback implements TaskListener {

    final SettingsFragment fragment;

    SinaUnbindCallback(SettingsFragment settingsfragment2) {
        fragment = settingsfragment2;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        // Tasks of any other type are ignored entirely.
        if(task instanceof EmptyResponseHandler) {
            EmptyResponseHandler emptyresponsehandler = (EmptyResponseHandler)task;
            if(emptyresponsehandler.getResult().isSuccessful() && emptyresponsehandler.getResponse().isSuccessful()) {
                ToastUtil.show(R.string.operation_succ, true);
                Account2 account = GlobalDataCache.getInstance().getAccount();
                account.removeToken(0);
                account.saveAccount();
            } else {
                ToastUtil.show(R.string.operation_fail, false);
            }
            // Tracking and the action report run after either outcome. The report needs the host
            // activity to be a HipuBaseAppCompatActivity, which supplies its page id.
            AnalyticsHelper.trackEventPair(fragment.getActivity(), "unbind3rdParty", "src", "sina");
            if(fragment.getActivity() instanceof HipuBaseAppCompatActivity) {
                EventReporter.reportAction(84, ((HipuBaseAppCompatActivity)fragment.getActivity()).getPageEnumId(), "sina");
            }
        }
    }
}
