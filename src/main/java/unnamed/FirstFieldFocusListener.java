/*
 * Highlights NormalLoginActivity's account input layout when the account field gains focus; losing
 * focus is ignored.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.guide.NormalLoginActivity;

public class FirstFieldFocusListener implements View.OnFocusChangeListener {
    final NormalLoginActivity activity;

    public FirstFieldFocusListener(NormalLoginActivity a){
        activity=a;

    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            NormalLoginActivity.highlightInput(activity, NormalLoginActivity.getAccountLayout(activity));
        }
    }
}
