/*
 * Handles the two buttons of the tutorial finish dialog that PackageChooseFragment shows, passing
 * navigation on to that fragment's host.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import unnamed.ActionReporter.ActionBuilder;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialFinishDialog;

/**
 * Left button goes to the home page, right button to launchWellatroHao. Each also sends one action
 * event and one analytics event.
 */
class FinishDialogCallback implements WellaTroHaoTutorialFinishDialog.OnButtonClickListener {
    final PackageChooseFragment owner;
    FinishDialogCallback(PackageChooseFragment packageChooseFragment) {
        this.owner = packageChooseFragment;
    }
    @Override
    public void onLeftButtonClick() {
        // owner.host is read at click time, so whichever host the fragment holds when the button
        // is tapped gets the call.
        owner.host.launchHomePage();
        // The action id is the button's own label text, sent as a widget click on the guidance
        // page.
        new ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageWemediaGuidance)
                .setActionId("到推荐首页看看")
                .send();
        // Besides the action event, a separate analytics event with its own name is tracked for
        // the same click.
        AnalyticsHelper.trackEvent(owner.getContext(), "goToMainPageFromYDH");
    }
    @Override
    public void onRightButtonClick() {
        owner.host.launchWellatroHao();
        new ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.PageWemediaGuidance)
                .setActionId("看看我的关注")
                .send();
        AnalyticsHelper.trackEvent(owner.getContext(), "checkMyWellatroHao");
    }
}
