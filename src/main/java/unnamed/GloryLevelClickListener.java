/*
 * Opens the level-choice splash when the glory level image is tapped, passing the current rank as
 * extra_info when a level is known. It reports the click as first_choose when no level is set and
 * rechoose otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryLevelActivity;

@NBSInstrumented
class GloryLevelClickListener implements View.OnClickListener {
    final GloryChannelFragment fragment;

    GloryLevelClickListener(GloryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Registers the fragment for title changes, so a later title change refreshes the level
        // image through onTitleChanged.
        GlobalDataCache.getInstance().getUserData().addListener(this.fragment);
        Intent intent = new Intent(this.fragment.getActivity(), InterestSplashGloryLevelActivity.class);
        if (this.fragment.gloryLevel != null) {
            intent.putExtra("extra_info", this.fragment.gloryLevel.getRank());
        }
        this.fragment.getContext().startActivity(intent);
        // The action id reads gloryLevel again; since nothing in between changes it, it matches
        // the rank sent as extra_info.
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickRankChoose).setPage(Page.PageGloryFeed).setCard(Card.kingglory_level).setActionId(this.fragment.gloryLevel == null ? "first_choose" : "rechoose").send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
