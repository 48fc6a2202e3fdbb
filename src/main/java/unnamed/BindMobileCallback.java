/*
 * Updates the mobile-binding screen after the account call. Success hides a view and passes the
 * masked number to the activity, or the fixed prompt label when no mobile is bound, plus the
 * third-party account info. Failure hides that view, shows another, and passes the prompt label
 * with null info.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.settings.BindMobileActivity;

public class BindMobileCallback implements UserApi.SimpleCallback {
    final BindMobileActivity activity;

    public BindMobileCallback(final BindMobileActivity target) {
        activity = target;
    }

    @Override
    public void onSuccess(int result) {
        BindMobileActivity.a(this.activity).setVisibility(View.GONE);
        Account2 account2 = GlobalDataCache.getInstance().getAccount();
        String maskMobile = account2.maskMobile;
        // Unbound accounts show the prompt label instead of whatever the mask field holds.
        if (!account2.isMobileBound()) {
            maskMobile = "绑定手机号";
        }
        BindMobileActivity.a(this.activity, maskMobile);
        BindMobileActivity.b(this.activity, account2.trdAccountInfo);
    }

    @Override
    public void onFailure(int result) {
        BindMobileActivity.a(this.activity).setVisibility(View.GONE);
        BindMobileActivity.b(this.activity).setVisibility(View.VISIBLE);
        BindMobileActivity.a(this.activity, "绑定手机号");
        BindMobileActivity.b(this.activity, null);
    }
}
