/*
 * Keeps the JSON of a successful reply and, once the task finishes, hands the task itself to an
 * optional RxJava observer on the Android main thread.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public abstract class ObservableApiTask extends ApiTask {
    private Observer<ObservableApiTask> observer;
    private JSONObject json;

    public ObservableApiTask(TaskListener callback) {
        super(callback);
    }

    public JSONObject getJson() {
        return this.json;
    }

    public void setObserver(Observer<ObservableApiTask> observer) {
        this.observer = observer;
    }

    @Override
    public void notifyFinished() {
        // The base call runs first, so a task with no result already carries the -9999 fallback
        // when the observer gets it.
        super.notifyFinished();
        if (this.observer != null) {
            Observable.just(this).observeOn(AndroidSchedulers.mainThread()).subscribe(this.observer);
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
        // Only stored; it stays null unless a reply counted as a success.
        this.json = json;
    }
}
