/*
 * Highlights NormalLoginActivity's password input layout when the password field gains focus;
 * losing focus is ignored.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.guide.NormalLoginActivity;

public class SecondFieldFocusListener implements View.OnFocusChangeListener {
    final NormalLoginActivity activity;

    public SecondFieldFocusListener(NormalLoginActivity a){
        activity=a;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            NormalLoginActivity.highlightInput(activity, NormalLoginActivity.getPasswordLayout(activity));
        }
    }
}
