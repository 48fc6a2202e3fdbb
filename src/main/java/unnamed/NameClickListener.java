/*
 * Opens the commenter's profile feed when the name is tapped and reports own versus guest profile
 * views. The logic matches the avatar listener. Comments with a non-empty mediaName are ignored,
 * and the owner's comment is read at click time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

@NBSInstrumented
class NameClickListener implements View.OnClickListener {
  final CommentHolder owner;

    NameClickListener(CommentHolder owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      if (owner.comment != null && TextUtils.isEmpty(owner.comment.mediaName)) {
        ProfileFeedActivity.launchActivity(v.getContext(), owner.comment.userToken);
        int actionId;
        String umsEvent;
        // The viewer's own account is detected by comparing the comment's userToken with the
        // account's utk. That choice selects 910 with "showProfile" or 913 with
        // "showProfileGuest".
        if (TextUtils.equals(owner.comment.userToken, GlobalDataCache.getInstance().getAccount().utk)) {
          actionId = 910;
          umsEvent = "showProfile";
        } else {
          actionId = 913;
          umsEvent = "showProfileGuest";
        }
        // Defaults to page 34 unless the hosting activity reports its own page id.
        int pageEnumId = 34;
        if (v.getContext() instanceof HipuBaseAppCompatActivity) {
          pageEnumId = ((HipuBaseAppCompatActivity) v.getContext()).getPageEnumId();
        }
        AnalyticsHelper.trackEvent(v.getContext(), umsEvent);
        new ActionReporter.ActionBuilder(actionId).setPage(pageEnumId).send();
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }
