/*
 * Opens the profile settings through the header's callback when the profile entry is tapped,
 * between the event trace hooks' enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;

@NBSInstrumented
public class ProfileHeaderProfileClickListener implements View.OnClickListener {

    final ProfileUserHeader header;

    public ProfileHeaderProfileClickListener(ProfileUserHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The callback is looked up anew through getCallback on every click.
        ProfileUserHeader.getCallback(header).openProfileSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
