package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;

/**
 * Routes avatar taps to the header callback. The trace enter and exit calls must stay paired
 * around the handler.
 */
@NBSInstrumented
public class HeaderAvatarClickListener implements View.OnClickListener {

    final ProfileUserHeader header;

    public HeaderAvatarClickListener(ProfileUserHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProfileUserHeader.getCallback(header).onAvatarClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
