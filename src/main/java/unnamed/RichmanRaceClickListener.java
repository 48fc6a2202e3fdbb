/*
 * One click listener for all clickable views of the deeplink race dialog, which routes each view
 * id to one callback on the dialog's listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.richmanrace.DeeplinkRichmanRaceDialog;

@NBSInstrumented
public class RichmanRaceClickListener implements View.OnClickListener {
    final DeeplinkRichmanRaceDialog dialog;

    public RichmanRaceClickListener(DeeplinkRichmanRaceDialog deeplinkRichmanRaceDialog) {
        this.dialog = deeplinkRichmanRaceDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no listener set, clicks do nothing, but the trace exit still runs.
        if (DeeplinkRichmanRaceDialog.getListener(this.dialog) != null) {
            switch (view.getId()) {
                case R.id.deeplink_richmanrace_close:
                    DeeplinkRichmanRaceDialog.getListener(this.dialog).onOpen(this.dialog);
                    break;
                case R.id.img_deeplink_richmanrace_confirm:
                    // The input is read when the confirm image is tapped and passed as typed,
                    // without trimming or checks.
                    String input = DeeplinkRichmanRaceDialog.getInputEdit(this.dialog).getText().toString();
                    DeeplinkRichmanRaceDialog.getListener(this.dialog).onSubmit(this.dialog, input);
                    break;
                case R.id.txt_deeplink_richmanrace_clickhere:
                    DeeplinkRichmanRaceDialog.getListener(this.dialog).onClose();
                    break;
                case R.id.txt_deeplink_richmanrace_rules:
                    DeeplinkRichmanRaceDialog.getListener(this.dialog).onRulesClick();
                    break;
                // Ids not listed are ignored.
                default:
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
