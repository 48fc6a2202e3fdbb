/*
 * Click handler on the large-picture screen that toggles the shown picture's selection index,
 * where -1 means unselected, and then asks the activity to refresh. The work is framed by the
 * event-trace enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.gallerywall.LargePicSelActivity;

@NBSInstrumented
public class LargePicClickListener
    implements View.OnClickListener
{

    final LargePicSelActivity activity;

    public LargePicClickListener(LargePicSelActivity largepicselactivity)
    {
        activity = largepicselactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (LargePicSelActivity.getCurrentItem(activity).index == -1)
        {
            if (LargePicSelActivity.getCurrentCount(activity) > LargePicSelActivity.getMaxCount(activity))
            {
                LargePicSelActivity.getCurrentItem(activity).index = LargePicSelActivity.getMaxCount(activity);
            } else
            {
                ToastUtil.show(String.format(activity.getResources().getString(R.string.gallerywall_selectpic_maxselectnum), new Object[] {
                    Integer.valueOf(LargePicSelActivity.getCurrentCount(activity))
                }), false);
            }
        } else
        {
            // An already selected picture is reset to -1 with no further checks.
            LargePicSelActivity.getCurrentItem(activity).index = -1;
        }
        // Runs after every branch, including the toast, so the view matches the current index.
        LargePicSelActivity.refreshView(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
