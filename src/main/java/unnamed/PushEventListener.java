/*
 * Ends a push task: both finish and cancel deactivate the screen receiver, and a finished PushTask
 * whose payload parses is dispatched as a popup before updateLastFakePushTime(true) runs.
 */
package unnamed;

import com.wellatro.news.push.fakedlg.ScreenBroadcastReceiver;

public final class PushEventListener implements TaskListener {
    @Override
    public void onTaskFinished(Task task) {
        ScreenBroadcastReceiver.setActive(false);
        if (task instanceof PushTask) {
            PushTask pushTask = (PushTask) task;
            PushData pushData = new PushData();
            if (pushData.parse(pushTask.getPayload())) {
                PushDispatcher.dispatch(AppContext.getContext(), pushData);
                AppPreferences.getInstance().updateLastFakePushTime(true);
            }
        }
    }

    @Override
    public void onCancel() {
        ScreenBroadcastReceiver.setActive(false);
    }
}
