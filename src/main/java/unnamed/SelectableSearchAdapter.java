/*
 * Abstract cursor adapter for search lists whose items can be selected. It keeps the keyword split
 * into terms, a set of selected document ids and a selection-mode flag. It also computes merged
 * highlight ranges for a text from those terms. Subclasses supply item lookup, the reload on a
 * keyword change and how a row shows selection.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class SelectableSearchAdapter extends CursorAdapter {
    protected ItemActionListener listener;
    /**
     * Used as a set of docIds; every value is null.
     */
    protected HashMap<String, Object> selected = new HashMap<>();
    protected String keyword;
    /**
     * Starts empty, so findHighlights returns an empty list until a keyword is set.
     */
    protected List<String> keywords = Collections.emptyList();
    protected boolean selectionMode;

    public SelectableSearchAdapter(Context context, Cursor cursor) {
        super(context, cursor, false);
    }

    public abstract NewsItem3 getItem4(final int position);

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        keywords = splitKeywords(keyword);
    }

    public void setSelectionMode(boolean selectionMode) {
        // Redraws only on a real change of mode.
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Terms are updated before onKeywordChanged so the reload highlights with the new keyword.
     */
    protected void search(String keyword) {
        setKeyword(keyword);
        onKeywordChanged();
    }


    protected abstract void onKeywordChanged();

    public void toggleSelection(String docId, View itemView) {
        if (selected.containsKey(docId)) {
            selected.remove(docId);
            setItemSelected(itemView, false);
        } else {
            selected.put(docId, null);
            setItemSelected(itemView, true);
        }
    }

    protected abstract void setItemSelected(View itemView, boolean isSelected);

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Does not redraw; callers refresh the rows themselves.
     */
    public void clearSelection() {
        selected.clear();
    }

    /**
     * Order follows HashMap iteration, not the order of selection.
     */
    public List<String> getSelectedKeys() {
        List<String> keys = new ArrayList<>();
        for (String key : selected.keySet()) {
            keys.add(key);
        }
        return keys;
    }

    /**
     * Null or "" yields an immutable empty list. Example: "  foo  bar " splits on single spaces
     * into "", "", "foo", "", "bar", "", and dropping blanks leaves foo and bar.
     */
    protected List<String> splitKeywords(String keyword) {
        List<String> ret = null;
        if (keyword != null && !keyword.equals("")) {
            String[] array = TextUtils.split(keyword, " ");
            ret = new ArrayList<>();
            for (String kw : array) {
                kw = kw.trim();
                if (!kw.equals("")) {
                    ret.add(kw);
                }
            }
        } else {
            ret = Collections.emptyList();
        }
        return ret;
    }


    /**
     * Return the offsets for all highLight part, implemented as an ascending order list for all offsets.
     *
     * @param text : text for find highLight range
     * @return : NonNull list of highLight ranges for given text
     */
    protected List<Pair<Integer, Integer>> findHighlights(String text) {
        // Keeps ret sorted by start and free of overlaps. Each term adds only its first
        // occurrence.
        List<Pair<Integer, Integer>> ret = new ArrayList<>();
        Iterator<Pair<Integer, Integer>> iterator;
        for (String target : keywords) {
            int offset = text.indexOf(target);
            if (offset != -1) {
                Pair<Integer, Integer> element = new Pair<>(offset, offset + target.length());
                iterator = ret.iterator();
                int i = 0;
                // The new range is placed after every range whose start is at or before its own.
                while (iterator.hasNext() && iterator.next().first <= element.first) {
                    i++;
                }
                ret.add(i, element);
                boolean dirty = true;
                // Merges repeat until nothing overlaps. An overlap with the previous range folds
                // the new one into it and moves i back. An overlap with the next range absorbs
                // that range. Example: text "abcdef" with terms bcd, cde, a gives (1,4), then
                // (2,5) merges to (1,5), and (0,1) stays separate.
                while (dirty) {
                    dirty = false;
                    if (i > 0) {
                        Pair<Integer, Integer> previous = ret.get(i - 1);
                        Pair<Integer, Integer> currentElement = ret.get(i);
                        // Strictly less, so ranges that only touch, such as (0,1) and (1,5), stay
                        // separate.
                        if (currentElement.first < previous.second) {
                            Pair<Integer, Integer> newPre = new Pair<>(previous.first, previous.second > currentElement.second ? previous.second : currentElement.second);
                            ret.set(i - 1, newPre);
                            ret.remove(i);
                            i--;
                            dirty = true;
                            continue;
                        }
                    }
                    if (i < ret.size() - 1) {
                        Pair<Integer, Integer> next = ret.get(i + 1);
                        Pair<Integer, Integer> currentElement = ret.get(i);
                        if (currentElement.second > next.first) {
                            Pair<Integer, Integer> newCurrent = new Pair<>(currentElement.first, currentElement.second > next.second ? currentElement.second : next.second);
                            ret.set(i, newCurrent);
                            ret.remove(i + 1);
                            dirty = true;
                        }
                    }
                }
            }
        }
        return ret;
    }


    public interface ItemActionListener {
        void onItemClick(NewsItem3 item, final int actionPerformed);

        void onShare(NewsItem3 item);
    }
}
