package unnamed;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellatro.nightmode.widget.YdEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the tags of a favourite on a page: the reader's tags, the names to show checked when they
 * are first drawn, and a field where a new tag is typed.
 */
public class TagEditorView extends LinearLayout implements TagContract.View2 {
    public List<FavoriteEntry> tags = new ArrayList<>();
    public List<String> checkedTagNames = new ArrayList<>();
    private TagContract.Presenter presenter;
    private YdEditText editText;
    private String pendingTag;

    public TagEditorView(Context context) {
        super(context);
    }

    public TagEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPresenter(TagContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    public void showTags(List<FavoriteEntry> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public void setEditText(YdEditText editText) {
        this.editText = editText;
    }

    /** The text typed so far, not yet added. */
    public void setPendingTag(String tag) {
        pendingTag = tag;
    }

    /** Checks the tag of that name, or adds it checked at the top when the reader has none. */
    public void addTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        for (FavoriteEntry entry : tags) {
            if (entry.text.equalsIgnoreCase(tag)) {
                entry.highlighted = true;
                refreshTags();
                return;
            }
        }
        FavoriteEntry entry = new FavoriteEntry(tag);
        entry.highlighted = true;
        tags.add(0, entry);
        refreshTags();
    }

    /** After a tag was chosen the typed text is done with. */
    public void refreshTags() {
        pendingTag = null;
        if (editText != null) {
            editText.getText().clear();
        }
    }
}
