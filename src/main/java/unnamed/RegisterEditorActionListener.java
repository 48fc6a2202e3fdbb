/*
 * Submits the registration form from the keyboard. An editor action id equal to R.id.login, or 0,
 * calls attemptRegister and consumes the event; any other id is left unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.settings.RegisterActivity;

public class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;

    public RegisterEditorActionListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(i == R.id.login || i == 0)
        {
            activity.attemptRegister();
            return true;
        } else
        {
            return false;
        }
    }
}
