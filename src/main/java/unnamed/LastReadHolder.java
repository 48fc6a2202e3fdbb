package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

/**
 * Row with a single text view. Clicking the text refreshes the list.
 */
@NBSInstrumented
public class LastReadHolder extends WeMediaFeedView implements View.OnClickListener {

    private TextView textView;

    public LastReadHolder(View itemView) {
        super(itemView);
        textView = (TextView) findView(R.id.text);
        textView.setOnClickListener(this);
    }

    public void bind(FeedRowItem item) {
        Card card = item.item;
        if (!(card instanceof CountCard)) {
            return;
        }
    }

    /**
     * Every click on the text asks the presenter to refresh, wrapped in the instrumentation enter and exit.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        presenter.notifyChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
