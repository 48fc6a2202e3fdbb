package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashGridItemClickListener implements View.OnClickListener {
    final SplashGridAdapter adapter;

    SplashGridItemClickListener(SplashGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The position comes from the tag set in bindItemHolder.
        int position = (Integer) view.getTag();
        if (adapter.source.getItem(position) != null) {
            // Toggles the item, then tells the view whether the model allows several selections.
            adapter.source.setItemSelected(position, !adapter.source.getItem(position).isSelected());
            adapter.notifyItemChanged(position);
            adapter.listener.updateItemSelected(view, adapter.source.isMultiSelect());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
