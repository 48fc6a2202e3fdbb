/*
 * Calls the activity's doBind when BindHelper.a returns a reference whose get is non-null. The
 * flag from BindHelper.b is set to true before the call and false after it.
 */
package unnamed;

import com.wellatro.news.ui.settings.BindSocialActivity;

public class SocialBindTask implements Runnable {
    final BindSocialActivity.BindHelper holder;

    public SocialBindTask(final BindSocialActivity.BindHelper holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Both checks are needed: a may return null, and so may the reference's get.
        if ((BindSocialActivity.BindHelper.a(this.holder) != null) && (BindSocialActivity.BindHelper.a(this.holder).get() != null)) {
            BindSocialActivity.BindHelper.b().set(true);
            ((BindSocialActivity) BindSocialActivity.BindHelper.a(this.holder).get()).doBind();
            BindSocialActivity.BindHelper.b().set(false);
        }
    }
}
