/*
 * Reacts to the push content type radio group. The three document buttons store normal, topic or
 * list as the doc type and then show the document options. The channel and reply buttons only
 * switch the visible option set and do not touch the doc type.
 */
package unnamed;

import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.test.TestPushActivity;

public class TestPushTypeListener
        implements RadioGroup.OnCheckedChangeListener
{
    final TestPushActivity activity;

    public TestPushTypeListener(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == R.id.normal_doc)
        {
            TestPushActivity.setDocType(this.activity, "normal");
            TestPushActivity.showDocOptions(this.activity);
        }
        else if (checkedId == R.id.topic_doc)
        {
            TestPushActivity.setDocType(this.activity, "topic");
            TestPushActivity.showDocOptions(this.activity);
        }
        else if (checkedId == R.id.list_doc)
        {
            TestPushActivity.setDocType(this.activity, "list");
            TestPushActivity.showDocOptions(this.activity);
        }
        else if (checkedId == R.id.channel)
        {
            // The doc type keeps whatever value the last document button stored.
            TestPushActivity.showChannelOptions(this.activity);
        }
        else if (checkedId == R.id.reply)
        {
            TestPushActivity.showReplyOptions(this.activity);
        }
    }
}
