/*
 * Click handler that toggles one picture's selection in the grid adapter, bound to a fixed adapter
 * and picture when the cell is bound.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckClickListener
    implements View.OnClickListener
{

    final LocalPicAdapter adapter;
    final ImageSource item;

    CheckClickListener(LocalPicAdapter localpicadapter, ImageSource imagesource)
    {
        adapter = localpicadapter;
        item = imagesource;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Adds or removes this picture, subject to the adapter's maximum.
        adapter.toggleSelect(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
