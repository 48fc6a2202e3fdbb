package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

/**
 * Closes the category list on click. The NBS enter and exit calls bracket the handler so the
 * instrumentation records the click.
 */
@NBSInstrumented
public class CategoryListCloseClickListener
    implements View.OnClickListener
{

    final CategoryChannelListActivity activity;

    public CategoryListCloseClickListener(CategoryChannelListActivity categorychannellistactivity)
    {
        activity = categorychannellistactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
