/*
 * Maps the checked button of the push provider radio group to one of three provider strings and
 * stores it on the push test activity through its static setter. A checked id that matches none of
 * the three buttons changes nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.test.TestPushActivity;

public class PushProviderListener
        implements RadioGroup.OnCheckedChangeListener
{
    final TestPushActivity activity;

    public PushProviderListener(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == R.id.xiaomi_push) {
            TestPushActivity.setPushProvider(this.activity, "xiaomi-push");
        } else if (checkedId == R.id.umeng_push) {
            TestPushActivity.setPushProvider(this.activity, "umeng-push");
        } else if (checkedId == R.id.huawei_push) {
            TestPushActivity.setPushProvider(this.activity, "huawei-push");
        }
    }
}
