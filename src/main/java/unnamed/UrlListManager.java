/*
 * Process-wide singleton that holds two de-duplicated string lists, plain urls and excluded urls.
 * Every add and lookup picks its list through a type code in listFor and searches it in
 * containsIn.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class UrlListManager {

    private static final int LIST_URL = 0;
    private static final int LIST_EXCLUDED_URL = 1;

    private ArrayList<String> urls;
    private ArrayList<String> excludedUrls;
    private static UrlListManager instance = null;

    private UrlListManager() {
        urls = new ArrayList<>();
        excludedUrls = new ArrayList<>();
    }

    /**
     * Created on first call; later calls return the same object.
     */
    public static UrlListManager getInstance() {
        if (instance == null) {
            synchronized (UrlListManager.class) {
                if (instance == null) {
                    instance = new UrlListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates and empty strings are skipped, because containsIn reports them as present.
     */
    public void addUrl(String url) {
        if (!containsUrl(url)) {
            listFor(LIST_URL).add(url);
        }
    }

    public boolean containsUrl(String url) {
        return containsIn(url, LIST_URL);
    }

    /**
     * Only the plain list is cleared, and excluded urls stay.
     */
    public void clearUrls() {
        listFor(LIST_URL).clear();
    }

    public void addExcludedUrl(String url) {
        if (!containsExcludedUrl(url)) {
            listFor(LIST_EXCLUDED_URL).add(url);
        }
    }

    public boolean containsExcludedUrl(String url) {
        return containsIn(url, LIST_EXCLUDED_URL);
    }

    // An empty url counts as already contained, so it is never added
    private boolean containsIn(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        // Linear search by equals, so the cost grows with the list size.
        Iterator<String> iterator = listFor(type).iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any unknown type code falls back to urls; for example, type 7 returns the plain list.
     */
    private ArrayList<String> listFor(int type) {
        ArrayList<String> list = urls;
        switch (type) {
            case LIST_URL:
                list = urls;
                break;
            case LIST_EXCLUDED_URL:
                list = excludedUrls;
                break;
            default:
                break;
        }
        return list;
    }
}
