package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the large-picture view for the picture bound at bind time.
 */
@NBSInstrumented
class LocalPicClickListener
    implements View.OnClickListener
{

    final LocalPicAdapter adapter;
    final ImageSource item;

    LocalPicClickListener(LocalPicAdapter localpicadapter, ImageSource imagesource)
    {
        adapter = localpicadapter;
        item = imagesource;
    }

    @Override
    public void onClick(View view)
    {
        // The enter and exit calls wrap the handler for the trace engine.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.openLargePicSelect(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
