/*
 * Maps the checked button of the push message type radio group to "notification" or "message" and
 * stores it on the push test activity through its static setter. Any other checked id leaves the
 * stored type unchanged.
 */
package unnamed;

import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.test.TestPushActivity;

public class PushMessageTypeListener
        implements RadioGroup.OnCheckedChangeListener
{
    final TestPushActivity activity;

    public PushMessageTypeListener(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == R.id.notification_push) {
            TestPushActivity.setPushMessageType(this.activity, "notification");
        } else if (checkedId == R.id.message_push) {
            TestPushActivity.setPushMessageType(this.activity, "message");
        }
    }
}
