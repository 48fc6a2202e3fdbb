/*
 * Parses a task entry (type 8) with a title, summary, link, action label and done flag.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskItem extends NewsItem2 implements Serializable {
    public String actionName = null;
    public int done = 0;
    public String summary = null;

    public TaskItem() {
        type = 8;
    }

    public static TaskItem parseTaskItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        TaskItem taskItem = new TaskItem();
        NewsItem2.fillBaseFields(taskItem, json);
        // These reads replace whatever the base filler set, and an absent key yields an empty
        // string.
        taskItem.image = json.optString("image");
        taskItem.title = json.optString("title");
        taskItem.summary = json.optString("summary");
        taskItem.url = json.optString("url");
        taskItem.actionName = json.optString("actionName");
        // done is 0 when the key is absent or not numeric.
        taskItem.done = json.optInt("done");
        return taskItem;
    }
}
