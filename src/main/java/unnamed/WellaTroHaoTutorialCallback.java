/*
 * Connects loader results to the tutorial activity. It swaps the category or package fragment into
 * content_container, shows failure toasts and re-enables a fragment after a failure. Every method
 * does nothing to the UI once the activity is finishing, and otherwise first calls
 * onRequestFinished. onSubscribeSucceeded stores the guide-success preference even when the
 * activity is finishing.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

public class WellaTroHaoTutorialCallback implements CategoryLoader.Callback2 {
    final WellaTroHaoTutorialActivity activity;
    public WellaTroHaoTutorialCallback(WellaTroHaoTutorialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCategoryLoaded(String json) {
        if (!activity.isFinishing()) {
            WellaTroHaoTutorialActivity.onRequestFinished(activity);
            // Only the fragment being shown is kept in the activity. Later callbacks that look for
            // the other fragment find null and skip it.
            WellaTroHaoTutorialActivity.setPackageFragment(activity, null);
            WellaTroHaoTutorialActivity.setCategoryFragment(activity, CategoryChooseFragment.newInstance(json));
            FragmentManager manager = activity.getSupportFragmentManager();
            // commitNowAllowingStateLoss applies the swap synchronously and still goes through
            // after the activity's state has been saved.
            manager.beginTransaction().replace(R.id.content_container, WellaTroHaoTutorialActivity.getCategoryFragment(activity)).commitNowAllowingStateLoss();
        }
    }
    @Override
    public void onPackageLoaded(String json) {
        if (!activity.isFinishing()) {
            WellaTroHaoTutorialActivity.onRequestFinished(activity);
            WellaTroHaoTutorialActivity.setCategoryFragment(activity, null);
            WellaTroHaoTutorialActivity.setPackageFragment(activity, PackageChooseFragment.newInstance(json));
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction().replace(R.id.content_container, WellaTroHaoTutorialActivity.getPackageFragment(activity)).commitNowAllowingStateLoss();
        }
    }
    @Override
    public void onLoadFailed(int type) {
        if (!activity.isFinishing()) {
            WellaTroHaoTutorialActivity.onRequestFinished(activity);
            // Type 0 shows the load-failed message, and any other value, which is 1 from
            // PackageTaskListener, shows the empty-package message.
            int msg = type == 0 ? R.string.load_wellatro_hao_info_failed : R.string.package_has_no_content;
            ToastUtil.show(msg, false);
            // The category screen gets its next button and selection back so the user can retry.
            // The package fragment is left alone.
            if (WellaTroHaoTutorialActivity.getCategoryFragment(activity) != null) {
                WellaTroHaoTutorialActivity.getCategoryFragment(activity).enableNext();
                WellaTroHaoTutorialActivity.getCategoryFragment(activity).enableSelection();
            }
        }
    }
    @Override
    public void onSubscribeSucceeded() {
        // Recorded before the finishing check, so the success is stored even if the activity is
        // closing.
        UserPreferences.getInstance().setYidianhaoGuideSuccess(true);
        if (!activity.isFinishing()) {
            WellaTroHaoTutorialActivity.onRequestFinished(activity);
            if (WellaTroHaoTutorialActivity.getPackageFragment(activity) != null) {
                ((PackageChooseFragment) WellaTroHaoTutorialActivity.getPackageFragment(activity)).showTutorialFinishDialog();
            }
        }
    }
    @Override
    public void onSubscribeFailed() {
        if (!activity.isFinishing()) {
            WellaTroHaoTutorialActivity.onRequestFinished(activity);
            if (WellaTroHaoTutorialActivity.getPackageFragment(activity) != null) {
                WellaTroHaoTutorialActivity.getPackageFragment(activity).enableNext();
                WellaTroHaoTutorialActivity.getPackageFragment(activity).enableSelection();
            }
            ToastUtil.show(R.string.subscribe_wellatro_hao_failed, false);
        }
    }
}
