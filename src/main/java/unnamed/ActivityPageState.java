/*
 * Keeps one shared record of the current activity page (id, count, url, name), mirrors it in
 * preferences and decides when to ask for it again. updateActivity records and persists a page.
 * fetchActivity starts a request only when none is pending and the page changed since
 * resetPreviousPageId or no valid id or url is known.
 */
package unnamed;

import android.text.TextUtils;

public class ActivityPageState {
    public static ActivityPageState instance = new ActivityPageState();

    int previousPageId = 0;
    int pageId = 0;
    int count = 0;
    String pageUrl = null;
    String pageName = null;
    /**
     * Set before a request starts and cleared by ActivityStateCallback on finish or cancel, so
     * fetchActivity does not start a second request while one is pending.
     */
    boolean fetching = false;
    TaskListener callback = new ActivityStateCallback(this);

    public static ActivityPageState getInstance() {
        return instance;
    }

    private ActivityPageState(){
        this.loadFromPrefs();
    }

    public void updateActivity(int pageId, int count, String url, String name) {
        // previousPageId only moves when the id really changes: ids 5 then 7 give previous 5, and
        // a repeated 7 keeps previous 5.
        if(pageId != this.pageId) {
            previousPageId = this.pageId;
            this.pageId = pageId;
        }

        this.count = count;
        this.pageUrl = url;
        this.pageName = name;

        saveToPrefs();
    }

    public void fetchActivity() {
        if(fetching){
            return;
        }

        // Example: previous 5 and current 7 triggers a fetch. After resetPreviousPageId both are
        // 7, and no fetch happens while the id is positive and the url is non-empty.
        if(previousPageId != pageId || pageId <= 0 || TextUtils.isEmpty(pageUrl)){
            fetching = true;
            new ActivityPageRequest(callback).start();
        }
    }

    public void resetPreviousPageId(){
        previousPageId = pageId;
    }

    public int getPageId(){
        return pageId;
    }

    public String getPageUrl(){
        return pageUrl;
    }

    private void saveToPrefs() {
        PrefStorage.putInt("activityPageOldId", previousPageId);
        PrefStorage.putInt("activityPageId", pageId);
        PrefStorage.putInt("activityCount", count);
        PrefStorage.putString("activityPageUrl", pageUrl);
        PrefStorage.putString("activityName", pageName);
    }

    private void loadFromPrefs() {
        previousPageId = PrefStorage.getInt("activityPageOldId");
        pageId = PrefStorage.getInt("activityPageId");
        count = PrefStorage.getInt("activityCount");
        pageUrl = PrefStorage.getString("activityPageUrl");
        pageName = PrefStorage.getString("activityName");
    }
}
