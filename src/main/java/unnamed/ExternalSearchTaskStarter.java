/*
 * Runs on the view's thread after ExternalSearchLoader: it applies the external line count to the
 * card and starts a SearchTask with the query as its only parameter.
 */
package unnamed;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.CardExternalSearchView;

@NBSInstrumented
class ExternalSearchTaskStarter implements Runnable{

    final ExternalSearchLoader loader;
    final String query;

    ExternalSearchTaskStarter(ExternalSearchLoader externalSearchLoader, String query) {
        this.loader = externalSearchLoader;
        this.query = query;
    }

    @Override
    public void run() {
        // Lays out the result lines before the task starts, so the task can fill them.
        CardExternalSearchView.applyExternalLines(loader.cardView, CardExternalSearchView.getNumExternalLines(loader.cardView));
        // SearchTask is an inner class of the card view, so it is created through the loader's
        // cardView.
        CardExternalSearchView.SearchTask task = loader.cardView.new SearchTask(null);
        String[] params = {query};
        // A task that is an AsyncTask starts through NBSAsyncTaskInstrumentation so it can be
        // traced; anything else uses its own execute.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
