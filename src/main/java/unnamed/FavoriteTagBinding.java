/*
 * Binds one favorite-tag row. The root layout becomes clickable, and the text view shows the
 * highlighted name built from the bound FavoriteEntry. Each setter stores its object, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. A row click goes through one callback to the
 * TagItemPresenter, which receives the entry and list presenter held at click time.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteTagBinding extends ViewBinding implements OnClickListener.Listener{
    private final YdLinearLayout mboundView0;
    private final YdTextView mboundView1;
    private final View.OnClickListener mCallback1;
    private FavoriteEntry mTagInfo;
    private TagListPresenter mPresenter;
    private TagItemPresenter mTagPresenter;
    /**
     * Dirty bits are 0x1 for entry replaced, 0x2 for list presenter, 0x4 for tag presenter, 0x8
     * for entry field 6 changed and 0x10 for a full rebind. Every read and write of these bits
     * happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    
    
    public FavoriteTagBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three registration slots (0 to 2) used by the setters and by
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Two views are bound: index 0 is the root layout and index 1 is the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
            sIncludes, sViewsWithIds);
        this.mboundView0 = (YdLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (YdTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // This runs last, so the first executeBindings sees 0x10 and attaches the click listener
        // as well as setting the text.
        invalidateDirty();
    }
    
    public void invalidateDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by the full-rebind
            // bit. That bit is included in every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true right after construction, because invalidateDirty leaves 0x10 set until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public void setTagInfo(FavoriteEntry TagInfo) {
        // onFieldChange routes slot 0 to onChangeTagInfo, so later changes inside this entry reach
        // the dirty flags.
        updateRegistration(0, TagInfo);
        this.mTagInfo = TagInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    
    public void setPresenter(TagListPresenter Presenter) {
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bits 0x2 and 0x4 appear in no mask of executeBindings, so setting a presenter
            // changes no view. The presenters are read only when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    public void setTagPresenter(TagItemPresenter TagPresenter) {
        updateRegistration(2, TagPresenter);
        this.mTagPresenter = TagPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagInfo((FavoriteEntry) object, fieldId);
            case 1 :
                return onChangePresenter((TagListPresenter) object, fieldId);
            case 2 :
                return onChangeTagPresenter((TagItemPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets the same bit as replacing the entry. Field 6 sets 0x8, which also rebuilds the
     * name text. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeTagInfo(FavoriteEntry TagInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(TagListPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTagPresenter(TagItemPresenter TagPresenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the view updates sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder tagInfoHighlightedName = null;
        FavoriteEntry TagInfo = this.mTagInfo;
        // The mask 0x19 is 0x1 | 0x8 | 0x10. For example, after setTagInfo only 0x1 is set: the
        // text is rebuilt, but 0x10 is clear, so the listener is not set again. A null entry
        // leaves the text null.
        if ((dirtyFlags & 0x19L) != 0) {
            if (TagInfo != null) {
                tagInfoHighlightedName = TagInfo.buildHighlightedText();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tagInfoHighlightedName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // These fields are read at click time. Only the tag presenter is null-checked, so the
        // entry and the list presenter may be passed as null.
        TagItemPresenter TagPresenter = mTagPresenter;
        FavoriteEntry TagInfo = mTagInfo;
        TagListPresenter Presenter = mPresenter;
        boolean universalVarPresenter = (TagPresenter) != null;
        if (universalVarPresenter) {
            TagPresenter.onTagSelected(TagInfo, Presenter);
        }
    }

    public static FavoriteTagBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }
    public static FavoriteTagBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoriteTagBinding)DataBinder.inflate(inflater, R.layout.item_favorite_tag,
            root, attachToRoot, bindingComponent);
    }
    public static FavoriteTagBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with an exception instead of
        // being bound.
        if (!"layout/item_favorite_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteTagBinding(bindingComponent, view);
    }
}
