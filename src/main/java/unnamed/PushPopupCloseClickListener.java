package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.push.popup.PushPopupView;

@NBSInstrumented
public class PushPopupCloseClickListener implements View.OnClickListener {
    final PushPopupView view;
    final PushPopupView.PopupListener listener;

    public PushPopupCloseClickListener(PushPopupView view, PushPopupView.PopupListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // onClose runs between enter and exit; if it throws, exit is skipped.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listener.onClose();
        NBSEventTraceEngine.onClickEventExit();
    }
}
