/*
 * Binds the views of a tag-editing popup to three inputs: a TagSelectionState item, a
 * TagsViewBinder view model and a FavoriteTagPopup presenter. Each setter stores its input, ORs a
 * dirty bit into mDirtyFlags and requests a rebind. Changes reported by the observed item and view
 * model come in through onFieldChange and set finer bits. executeBindings takes and clears the
 * bits under the lock, then updates only the views whose masks overlap them. Visibilities and the
 * editor hint come from the item's isEditing, hasSelection and hasTags; the title comes from the
 * view model's count label; button clicks go to the presenter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class AddTagsPopupBinding extends ViewBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final YdLinearLayout rootLayout;
    private final YdTextView addTagButton;
    private final View hintContainer;
    private final YdTextView clearButton;
    private final YdLinearLayout tagContainer;
    private final YdFrameLayout editFrame;
    private final YdEditText tagEditor;
    private final YdTextView titleText;
    private final YdTextView leftDivider;
    private final ScrollView tagScroll;
    private final TagsFlowLayout tagFlowLayout;
    private TagAddClickListener addClickListener;
    private TagClearClickListener clearClickListener;
    private TagSelectionState item;
    private FavoriteTagPopup presenter;
    private TagsViewBinder viewModel;
    /**
     * Bit map: 0x1 item replaced, 0x2 view model replaced, 0x4 presenter, 0x8 item field 26, 0x10
     * item field 20, 0x20 item field 31, 0x40 view model field 8, 0x80 full invalidation. Every
     * mask tested in executeBindings includes 0x80.
     */
    private long mDirtyFlags = -1L;
    public AddTagsPopupBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed slots: slot 0 for the item and slot 1 for the view
        // model, matching the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2);
        // Eleven views are pulled by fixed index, and each cast below must match the view found at
        // that index.
        final Object[] bindings = ViewBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.rootLayout = (com.wellatro.nightmode.widget.YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addTagButton = (com.wellatro.nightmode.widget.YdTextView) bindings[1];
        this.addTagButton.setTag(null);
        // The hint container sits at the last index, 10, out of order with its declaration.
        this.hintContainer = (android.view.View) bindings[10];
        this.hintContainer.setTag(null);
        this.clearButton = (com.wellatro.nightmode.widget.YdTextView) bindings[2];
        this.clearButton.setTag(null);
        this.tagContainer = (com.wellatro.nightmode.widget.YdLinearLayout) bindings[3];
        this.tagContainer.setTag(null);
        this.editFrame = (com.wellatro.nightmode.widget.YdFrameLayout) bindings[4];
        this.editFrame.setTag(null);
        this.tagEditor = (com.wellatro.nightmode.widget.YdEditText) bindings[5];
        this.tagEditor.setTag(null);
        this.titleText = (com.wellatro.nightmode.widget.YdTextView) bindings[6];
        this.titleText.setTag(null);
        this.leftDivider = (com.wellatro.nightmode.widget.YdTextView) bindings[7];
        this.leftDivider.setTag(null);
        this.tagScroll = (android.widget.ScrollView) bindings[8];
        this.tagScroll.setTag(null);
        this.tagFlowLayout = (com.wellatro.news.favorite.utils.TagsFlowLayout) bindings[9];
        this.tagFlowLayout.setTag(null);
        setRootTag(root);
        // The -1 initial value is overwritten here with 0x80, so the first pass recomputes every
        // view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and drops pending bits. No change is lost because 0x80
            // alone satisfies every mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(TagSelectionState item) {
        // The item is registered as slot 0 so its own change notifications reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setPresenter(FavoriteTagPopup presenter) {
        // The presenter is not registered, so only replacing it triggers a rebind, not changes
        // inside it.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setViewModel(TagsViewBinder viewModel) {
        // The view model becomes slot 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True means the change set a dirty bit; unknown slots are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItem((TagSelectionState) object, fieldId);
            case 1:
                return onChangeViewModel((TagsViewBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(TagSelectionState object, int fieldId) {
        // Field 0 marks the same bit as setItem. Field 26 feeds only the clear button's visibility
        // (mask 0x89). Field 20 feeds the editing frames (0x91). Field 31 feeds the hint and the
        // tag list (0xa1, 0xb1).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(TagsViewBinder object, int fieldId) {
        // Field 8 sets 0x40, which only the title's count label masks (0xc2, 0xc7) test, so it
        // skips the item work and bindTags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving during binding sets fresh
            // bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagSelectionState item = this.item;
        int itemHasSelectionVisibleInvisible = 0;
        FavoriteTagPopup presenter = this.presenter;
        boolean showTagList = false;
        boolean itemHasTags = false;
        TagsViewBinder viewModel = this.viewModel;
        int hintContainerVisibility;
        String tagEditorHint;
        int tagContainerVisibility;
        int itemIsEditingVisibleGone;
        boolean itemIsEditing;
        // 0xbf excludes only 0x40, so a pure count-label change skips every item getter.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                if (item != null) {
                    // A null item counts as not editing, not selected and without tags.
                    itemIsEditing = item.isEditing();
                } else {
                    itemIsEditing = false;
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (itemIsEditing) {
                        // Bits from 0x100 up exist only in this local copy; of them, only 0x8000
                        // is read later.
                        dirtyFlags |= 0x800L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x100000L;
                    }
                }
                // Editing swaps the views: the edit frame is hidden and the tag container is
                // shown.
                itemIsEditingVisibleGone = itemIsEditing ? View.GONE : View.VISIBLE;
                tagContainerVisibility = itemIsEditing ? View.VISIBLE : View.GONE;
            } else {
                // This placeholder matters. If only 0x20 is dirty, itemIsEditing stays false here,
                // and it is read again from the item under 0x8000.
                itemIsEditing = false;
                itemIsEditingVisibleGone = 0;
                tagContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x89L) != 0) {
                boolean itemHasSelection;
                if (item != null) {
                    itemHasSelection = item.hasSelection();
                } else {
                    itemHasSelection = false;
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (itemHasSelection) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                itemHasSelectionVisibleInvisible = itemHasSelection ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                if (item != null) {
                    itemHasTags = item.hasTags();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (itemHasTags) {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xb1L) != 0) {
                    if (itemHasTags) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    hintContainerVisibility = itemHasTags ? View.GONE : View.VISIBLE;
                    // With tags the hint is tag_tip, otherwise tag_tip_no_tag_before.
                    tagEditorHint = itemHasTags ? getRoot().getResources().getString(R.string.tag_tip)
                            : getRoot().getResources().getString(R.string.tag_tip_no_tag_before);
                } else {
                    hintContainerVisibility = 0;
                    tagEditorHint = null;
                }
            } else {
                hintContainerVisibility = 0;
                tagEditorHint = null;
            }
        } else {
            itemIsEditingVisibleGone = 0;
            itemHasSelectionVisibleInvisible = 0;
            tagContainerVisibility = 0;
            hintContainerVisibility = 0;
            tagEditorHint = null;
            itemIsEditing = false;
            itemHasTags = false;
        }

        TagAddClickListener presenterOnCancelClickListener;
        TagClearClickListener presenterOnConfirmClickListener;
        // Listeners are built only when the presenter bit is set and a presenter exists. Otherwise
        // both stay null, and the presenter branch below clears the buttons' listeners. The two
        // listener objects are created once and reused with the new presenter.
        if ((dirtyFlags & 0x87L) != 0 && (dirtyFlags & 0x84L) != 0 && presenter != null) {
            if (clearClickListener == null) {
                clearClickListener = new TagClearClickListener();
            }
            presenterOnConfirmClickListener = clearClickListener.setPresenter(presenter);
            if (addClickListener == null) {
                addClickListener = new TagAddClickListener();
            }
            presenterOnCancelClickListener = addClickListener.setPresenter(presenter);
        } else {
            presenterOnConfirmClickListener = null;
            presenterOnCancelClickListener = null;
        }

        // The label is read only when 0xc2 is set and a view model exists, else null.
        String viewModelCountLabel = (dirtyFlags & 0xc7L) != 0
                ? (dirtyFlags & 0xc2L) != 0 && viewModel != null ? viewModel.getCountLabel() : null
                : null;

        if ((dirtyFlags & 0x8000L) != 0) {
            if (item != null) {
                itemIsEditing = item.isEditing();
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (itemIsEditing) {
                    dirtyFlags |= 0x800L | 0x200000L;
                } else {
                    dirtyFlags |= 0x400L | 0x100000L;
                }
            }
            showTagList = !itemIsEditing;
        }
        int tagListVisibility;
        if ((dirtyFlags & 0xb1L) != 0) {
            // the tag list is only shown when the item has tags and is not being edited
            if (!itemHasTags) {
                showTagList = false;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                if (showTagList) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // Example: after invalidateAll with hasTags true and not editing, 0x8000 is set and
            // showTagList is true. The divider and the scroll view become VISIBLE, while the hint
            // container is GONE.
            tagListVisibility = showTagList ? View.VISIBLE : View.GONE;
        } else {
            tagListVisibility = 0;
        }

        if ((dirtyFlags & 0x84L) != 0) {
            // The add button's click calls presenter.onCancelClick and the clear button's calls
            // onConfirmClick, as the listener classes below show.
            this.addTagButton.setOnClickListener(presenterOnCancelClickListener);
            this.clearButton.setOnClickListener(presenterOnConfirmClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.hintContainer.setVisibility(hintContainerVisibility);
            this.tagEditor.setHint(tagEditorHint);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.clearButton.setVisibility(itemHasSelectionVisibleInvisible);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.tagContainer.setVisibility(tagContainerVisibility);
            this.editFrame.setVisibility(itemIsEditingVisibleGone);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // Rerun when the presenter or the view model changes (0x86).
            TagsViewBinder.bindSearch(this.tagEditor, viewModel, presenter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelCountLabel);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            this.leftDivider.setVisibility(tagListVisibility);
            this.tagScroll.setVisibility(tagListVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // Runs on any change to the item, view model or presenter, but not on the field-only
            // item bits or on the count label.
            TagsViewBinder.bindTags(this.tagFlowLayout, item, viewModel, presenter);
        }
    }

    public static AddTagsPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string, or binding fails with a
        // RuntimeException before any view is mapped.
        if (!"layout/popupwindow_add_tags_for_favorite_in_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddTagsPopupBinding(bindingComponent, view);
    }

    /**
     * Click listener that forwards to the presenter's onConfirmClick.
     */
    @NBSInstrumented
    public static class TagClearClickListener implements View.OnClickListener {
        private FavoriteTagPopup presenter;

        /**
         * Returns null for a null presenter, so executeBindings then installs no listener.
         */
        public TagClearClickListener setPresenter(FavoriteTagPopup value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTraceEngine.onClickEventEnter(arg0, this);
            // Wrapped in the trace engine's enter and exit calls. A click assumes the presenter
            // set by setPresenter is non-null.
            this.presenter.onConfirmClick(arg0);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Click listener that forwards to the presenter's onCancelClick, with the same null-presenter
     * rule.
     */
    @NBSInstrumented
    public static class TagAddClickListener implements View.OnClickListener {
        private FavoriteTagPopup presenter;

        public TagAddClickListener setPresenter(FavoriteTagPopup value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTraceEngine.onClickEventEnter(arg0, this);
            // Same trace wrapping as the clear listener, but calls onCancelClick.
            this.presenter.onCancelClick(arg0);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
