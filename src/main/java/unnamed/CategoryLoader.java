/*
 * Loads the tutorial's category list and a package of channels, and subscribes chosen channels,
 * reporting each outcome to a Callback2. loadCategories and submitCategories each start a
 * WellaTroHaoTask. The task's TaskListener writes its results back into this loader's
 * package-private fields and sets task to null when done. One request at a time is enforced by
 * task being non-null. The two upload methods check the same field but pass the work to
 * ChannelManager without setting task. release drops the listener and cancels any running task.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runs at most one WellaTroHaoTask at a time; a non-null task means a request is in flight, and
 * results go to a Callback2.
 */
@NBSInstrumented
public class CategoryLoader {
    /**
     * Both listeners keep this loader and write categoryJson and task back into it. Which one a
     * new task gets decides whether its result is treated as categories or as a package.
     */
    private TaskListener categoryTaskListener = new CategoryTaskListener(this);
    private TaskListener packageTaskListener = new PackageTaskListener(this);
    WellaTroHaoTask task;
    /**
     * Set by CategoryTaskListener from the server or the asset fallback and never cleared here.
     * While it is non-empty, loadCategories answers from it instead of making a request.
     */
    String categoryJson;
    Callback2 listener;
    public CategoryLoader(Callback2 listener) {
        this.listener = listener;
    }
    /**
     * The listener is cleared before the cancel, and the task listeners check for null. Any
     * callback that reaches them afterwards therefore reports nothing.
     */
    public void release() {
        listener = null;
        if (task != null) {
            task.cancel();
        }
    }
    /**
     * Returns the asset's text, or null when opening or reading throws. The stream is closed
     * whenever it was opened, including on failure.
     */
    public String readAssetFile(String fileName) {
        InputStream input = null;
        String text = null;
        try {
            input = HipuApplication.getInstanceApplication().getAssets().open(fileName);
            text = StreamJsonUtil.readText(input);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return text;
    }
    /**
     * Returns true only when a new task was started. It returns false both when the cache is
     * delivered synchronously and when another task is busy. With a cache but no listener, it
     * falls through and starts a request if idle.
     */
    public boolean loadCategories() {
        // Cached categories are delivered at once; otherwise a request is started
        if (!TextUtils.isEmpty(categoryJson) && listener != null) {
            listener.onCategoryLoaded(categoryJson);
        } else if (task == null) {
            task = new WellaTroHaoTask(categoryTaskListener);
            task.execute();
            return true;
        }
        return false;
    }
    /**
     * Returns false without queueing when a task is running. Otherwise PackageTaskListener later
     * reports the result as onPackageLoaded or onLoadFailed.
     */
    public boolean submitCategories(List<WeMediaCategoryItem> categories) {
        if (task == null) {
            task = new WellaTroHaoTask(packageTaskListener);
            task.setCategories(categories);
            task.execute();
            return true;
        }
        return false;
    }
    /**
     * The task serves only as a busy check; the subscription goes through ChannelManager.
     */
    public boolean uploadWellatroHaos(List<Channel> wellatroHaos) {
        if (task == null) {
            Channel[] channels = new Channel[wellatroHaos.size()];
            wellatroHaos.toArray(channels);
            HipuApplication.getInstance().weMediaUpdated = true;
            // The offset passed on is the current size of the "g181" list, or 0 when there is
            // none. For example, 5 existing channels gives 5. An empty input list is still sent.
            List<Channel> existing = ChannelManager.getInstance().getChannels("g181");
            int from = existing == null ? 0 : existing.size();
            ChannelManager.getInstance().sendChannelAction("g181", null, from, new WellatroHaoUploadCallback(this), 0, 10, channels);
            return true;
        }
        return false;
    }
    /**
     * Unlike uploadWellatroHaos, this returns false and sends nothing when the JSON yields no
     * channel. It also always passes 0 as the offset.
     */
    public boolean uploadWellatroHaosFromJson(String json) {
        if (task == null) {
            Channel[] wellatroHaos = parseWellatroHaoJson(json);
            if (wellatroHaos != null && wellatroHaos.length >= 1) {
                HipuApplication.getInstance().weMediaUpdated = true;
                ChannelManager.getInstance().sendChannelAction("g181", null, 0, new WellatroHaoJsonUploadCallback(this), 0, 10, wellatroHaos);
                return true;
            }
        }
        return false;
    }
    /**
     * Returns null for an empty array or on any JSONException. A bad element midway discards every
     * channel parsed before it.
     */
    private Channel[] parseWellatroHaoJson(String subsribeJson) {
        Channel[] channels = null;
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(subsribeJson);
            if (array.length() == 0) {
                return channels;
            }
            int count = array.length();
            List<Channel> result = new ArrayList<Channel>();
            for (int i = 0; i < count; i++) {
                result.add(Channel.fromJson(array.getJSONObject(i)));
            }
            channels = new Channel[result.size()];
            result.toArray(channels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channels;
    }
    /**
     * onLoadFailed receives 0 for a failed or cancelled load and 1 for an empty package, as
     * PackageTaskListener sets them.
     */
    public interface Callback2 {
        public void onSubscribeFailed();
        public void onLoadFailed(int reason);
        public void onCategoryLoaded(String json);
        public void onSubscribeSucceeded();
        public void onPackageLoaded(String json);
    }
}
