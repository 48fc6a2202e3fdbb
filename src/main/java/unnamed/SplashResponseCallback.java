/*
 * Receives the splash API task result and turns it into a splash array and a success flag. It
 * records the API outcome and hands both to the presenter, which forwards them to the controller.
 * It then runs an ApiResultTask on the request, through NBS instrumentation when that task is an
 * AsyncTask.
 */
package unnamed;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashResponseCallback implements DataCallback {

    final SplashPresenter presenter;

    SplashResponseCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskFinished(Task task) {
        AdPerfMonitor.mark("launch_totaltime", "api return");
        AdPerfMonitor.start("launch_totaltime");
        SplashAdRequest requestTask = null;
        // On failure this empty array is sent with false. onFetchResult's failure branch then
        // shows a local splash without reading it.
        SplashConfig[] splashs = new SplashConfig[0];
        boolean isApiSuccess = false;
        if (task.getResult().isSuccessful()) {
            requestTask = (SplashAdRequest) task;
            if (requestTask.getApiResult().isSuccessful()) {
                splashs = requestTask.getSplashAds();
                isApiSuccess = true;
            }
        }
        int reportResult = isApiSuccess ? 1 : 2;
        SplashStats.recordApiResult(System.currentTimeMillis(), reportResult);
        presenter.postSplashes(splashs, isApiSuccess);
        ApiResultTask apiResultTask = new ApiResultTask(SplashResponseCallback.this);
        SplashAdRequest[] requests = {requestTask};
        if (!(apiResultTask instanceof AsyncTask)) {
            apiResultTask.execute(requests);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) apiResultTask, requests);
        }
    }

    @Override
    public void onCancel() {

    }
}
