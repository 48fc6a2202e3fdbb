/*
 * Ends the whole process. It first lets Umeng's MobclickAgent save its analytics state through
 * onKillProcess, then calls System.exit(0).
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.ui.content.ExportWebViewActivity;

public class ExitAppTask implements Runnable {
    final ExportWebViewActivity activity;

    public ExitAppTask(ExportWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobclickAgent.onKillProcess(activity);
        System.exit(0);
    }
}
