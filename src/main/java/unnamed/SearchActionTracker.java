/*
 * Process-wide singleton holding search tracking state: event ids tied to fragments, a pending id
 * waiting for the next fragment, the current search entry and word with a stack of words per
 * screen, a tracked flag and the search id of a paged list. Fragments register through addEventId
 * and leave through removeEventId. The id list keeps registration order, so removing the newest id
 * makes the previous one current again. Only getInstance synchronizes; the other methods use no
 * locking.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

public class SearchActionTracker
{

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile SearchActionTracker instance = null;
    /**
     * Keyed by fragment hashCode, so two fragments with equal hash codes share one id.
     */
    private HashMap<Integer, String> eventIdMap;
    /**
     * Ids in order of registration; the last one becomes current after another is removed.
     */
    private LinkedList<String> eventIdList;
    /**
     * Made ahead of a screen change and taken over by the next addEventId that finds no id for its
     * fragment.
     */
    private String pendingEventId;
    private String curEventId;
    /**
     * Cleared whenever setCurSearchWord stores a new word; otherwise set only through setTracked.
     */
    private boolean tracked;
    private String curSearchEntry;
    private String curSearchWord;
    private LinkedList<String> searchWordHistory;

    @SuppressLint("UseSparseArrays")
    private SearchActionTracker()
    {
        tracked = false;
        pendingEventId = null;
        curEventId = null;
        searchWordHistory = new LinkedList<>();
        curSearchWord = null;
        // Default entry, also returned by getCurSearchEntry whenever the stored entry is empty.
        curSearchEntry = "channel_navibar";
        eventIdMap = new HashMap<>();
        eventIdList = new LinkedList<>();
    }

    public static SearchActionTracker getInstance()
    {
        if (instance == null)
        {
            synchronized (SearchActionTracker.class)
            {
                if (instance == null)
                {
                    instance = new SearchActionTracker();
                }
            }
        }
        return instance;
    }

    // account id followed by a random UUID
    private String generateEventId()
    {
        // Needs GlobalDataCache to hold an account; a user id of 42 gives "42" followed by the
        // 36-character UUID text.
        return String.valueOf(GlobalDataCache.getInstance().getAccount().userId) + UUID.randomUUID().toString();
    }

    public String addEventId(Fragment fragment)
    {
        if (fragment == null)
        {
            return null;
        }
        // A fragment that already has an id keeps it; only its first call creates or adopts one.
        int i = fragment.hashCode();
        String s = eventIdMap.get(Integer.valueOf(i));
        if (TextUtils.isEmpty(s))
        {
            // a pending id is taken over by the first fragment that asks
            if (!TextUtils.isEmpty(pendingEventId))
            {
                s = pendingEventId;
                eventIdMap.put(Integer.valueOf(i), s);
                pendingEventId = null;
            } else
            {
                s = generateEventId();
                eventIdMap.put(Integer.valueOf(i), s);
            }
            // Removing before addLast moves an id already in the list to the end instead of adding
            // a duplicate.
            eventIdList.remove(s);
            eventIdList.addLast(s);
            FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("addEventId-map-put-success: key-").append(i).append("; value-").append(s).toString());
            FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("addEventId-list-add-success: key-").append(i).append("; value-").append(s).toString());
        }
        // Whether found or newly made, the fragment's id becomes the current one.
        if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, curEventId))
        {
            curEventId = s;
        }
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("addEventId: curEventId-").append(curEventId).append("\n ").toString());
        return curEventId;
    }

    public boolean createPendingEventId()
    {
        // Returns true only when a new id is made; an existing pending id is kept, so repeated
        // taps before a fragment registers share one id.
        boolean flag = false;
        if (TextUtils.isEmpty(pendingEventId))
        {
            String s = generateEventId();
            pendingEventId = s;
            flag = true;
        }
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("createPendingEventId: result-").append(flag).append("; pendingEventId-").append(pendingEventId).append("\n ").toString());
        return flag;
    }

    public String getCurEventId()
    {
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("NewsListApi-getCurEventId: curEventId-").append(curEventId).append("\n ").toString());
        return curEventId;
    }

    public String getCurSearchEntry()
    {
        String s;
        // A null or empty entry, as after setCurSearchEntry(null), falls back to
        // "channel_navibar".
        if (!TextUtils.isEmpty(curSearchEntry))
        {
            s = curSearchEntry;
        } else
        {
            s = "channel_navibar";
        }
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("NewsListApi-getCurSearchEntry: curSearchEntry-").append(s).append("\n ").toString());
        return s;
    }

    public String getCurSearchWord()
    {
        return curSearchWord;
    }

    public String getPendingEventId()
    {
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("NewsListApi-getPendingEventId: pendingEventId-").append(pendingEventId).append("\n ").toString());
        return pendingEventId;
    }

    public boolean isTracked()
    {
        return tracked;
    }

    public void popSearchWord()
    {
        // Drops the top word and makes the one below current; on an empty stack both calls yield
        // null.
        searchWordHistory.pollLast();
        curSearchWord = searchWordHistory.peekLast();
    }

    public void pushCurSearchWord()
    {
        // Pushes even a null current word, so each push has a matching pop.
        searchWordHistory.add(curSearchWord);
    }

    public String removeEventId(Fragment fragment)
    {
        String s;
        if (fragment == null)
        {
            s = null;
        } else
        {
            int i = fragment.hashCode();
            // Example: with ids A then B listed, removing B's fragment leaves [A] and makes A
            // current; removing A's fragment instead leaves [B] and B stays current.
            String s1 = eventIdMap.remove(Integer.valueOf(i));
            s = s1;
            if (!TextUtils.isEmpty(s1))
            {
                s = s1;
                // curEventId changes only when the id was still listed; an emptied list sets it to
                // null.
                if (eventIdList.remove(s1))
                {
                    curEventId = eventIdList.peekLast();
                    s = s1;
                }
            }
            FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("removeEventId-map-remove: key-").append(i).append("; value-").append(s).toString());
            FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("removeEventId-list-remove: key-").append(i).append("; value-").append(s).toString());
            FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("removeEventId: curEventId-").append(curEventId).append("\n ").toString());
        }
        return s;
    }

    public void setCurSearchEntry(String s)
    {
        curSearchEntry = s;
        FileLogger.logDebug("SearchActionTraceUtil", (new StringBuilder()).append("setCurSearchEntry: curSearchEntry-").append(curSearchEntry).append("\n ").toString());
    }

    public void setCurSearchWord(String s)
    {
        // Empty words and the word already current are ignored, leaving the history and the
        // tracked flag as they are.
        if (TextUtils.isEmpty(s) || TextUtils.equals(curSearchWord, s))
        {
            return;
        } else
        {
            curSearchWord = s;
            // Replaces the top of the stack instead of pushing, so each screen holds one word; on
            // an empty stack this just adds it.
            searchWordHistory.pollLast();
            searchWordHistory.add(s);
            tracked = false;
            return;
        }
    }

    public void setTracked(boolean flag)
    {
        tracked = flag;
    }

    /**
     * Each screen keeps the search word that was current when it opened; closing it restores the
     * word of the screen below.
     */
    public void onActivityCreated()
    {
        pushCurSearchWord();
    }

    public void onActivityDestroyed()
    {
        popSearchWord();
    }

    /**
     * The search id of the keyword list being paged: its first page starts a new search and waits
     * for the id that the first item of the answer carries; later pages send that id back.
     */
    private String searchId;
    private boolean searchIdPending;

    /**
     * true starts a new search: the old id is cleared and the next setSearchId is awaited. false
     * only clears the waiting flag and keeps the id.
     */
    public void setFirstPage(boolean firstPage)
    {
        searchIdPending = firstPage;
        if (firstPage)
        {
            searchId = null;
        }
    }

    public boolean isSearchIdPending()
    {
        return searchIdPending;
    }

    public void setSearchId(String id)
    {
        // Storing an id ends the wait, even when the id is null.
        searchId = id;
        searchIdPending = false;
    }

    public String getSearchId()
    {
        return searchId;
    }
}
