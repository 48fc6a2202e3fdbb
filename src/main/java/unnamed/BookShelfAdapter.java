/*
 * Adapts the bookshelf's items to grid cells. A sentinel item flagged isAddItem with id "addition"
 * stands for the add-books cell at the end of the list. Binding picks either the add image with a
 * channel-launch listener or the book cover with an item listener, and shows check marks only in
 * select mode. Selection, deletion and presence checks all skip the sentinel, so it is never
 * treated as a book.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends ArrayItemAdapter<BookShelfItem, SimpleViewHolder> {
    /**
     * When true, cell taps toggle selection instead of opening the book.
     * BookShelfItemClickListener reads this field directly.
     */
    boolean selectMode;
    int pageEnumId;

    @Override
    protected SimpleViewHolder createViewHolder(View view, int viewType) {
        return newViewHolder(view, viewType);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        // The cast holds because newViewHolder returns a BookshelfViewHolder.
        bindBookItem((BookshelfViewHolder) holder, position);
    }

    public BookShelfAdapter(Context context, int layoutId, int pageEnumId) {
        super(context, layoutId);
        this.pageEnumId = pageEnumId;
    }

    protected BookshelfViewHolder newViewHolder(View view, int viewType){
        return  new BookshelfViewHolder(view);
    }


    protected void bindBookItem(BookshelfViewHolder holder, int position) {
        BookShelfItem book = items.get(position);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (book.isAddItem) {
            holder.picture.setImageResource(isNightMode ? R.drawable.bookshelf_add_nt : R.drawable.bookshelf_add);
            holder.picture.clearFlags(new long[]{512L});
            holder.picture.setOnClickListener(new OwnBooksClickListener(this));
        } else {
            holder.picture.setFlags(new long[]{512L});
            // A missing cover URL is reported and no image load is started.
            if (!TextUtils.isEmpty(book.coverUrl)) {
                holder.picture.setImageUrl(book.coverUrl, 0, true);
            } else {
                ErrorReport.report("BookShelf Image Url is Empty!");
            }
            holder.picture.setOnClickListener(new BookShelfItemClickListener(this, book));
        }

        // Check marks show only for real books while in select mode. The check image always
        // reflects the selected flag.
        holder.setCheckVisible(selectMode && !book.isAddItem);
        holder.setCheckImage(book.selected);
        if (book.isAddItem) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(book.bookName);
            holder.nameView.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectMode(boolean selectMode) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }
    }

    public List<BookShelfItem> getSelectedBooks() {
        List<BookShelfItem> books = new ArrayList<BookShelfItem>();
        for (BookShelfItem item : this.items) {
            // Books with an empty id are left out here, so this can return an empty list even when
            // hasSelectedBook is true.
            if (!item.isAddItem && item.selected && !TextUtils.isEmpty(item.bookId)) {
                books.add(item);
            }
        }
        return books;
    }

    public boolean hasSelectedBook() {
        for (BookShelfItem item : this.items) {
            if (!item.isAddItem && item.selected) {
                return true;
            }
        }
        return false;
    }

    public void addBooks(List<BookShelfItem> books, boolean addOwnBooks) {
        // Each book is inserted at index 0, so the batch lands in reverse order. For example,
        // adding [A, B] to [C, add] gives [B, A, C, add].
        for (BookShelfItem item : books) {
            this.items.add(0, item);
        }
        // The sentinel is appended only if no add item exists yet, so there is never a second add
        // cell.
        if (addOwnBooks) {
            boolean found = false;
            for (BookShelfItem item : items) {
                if (item.isAddItem) {
                    found = true;
                }
            }
            if (!found) {
                BookShelfItem item = new BookShelfItem();
                item.selected = false;
                item.isAddItem = true;
                item.bookId = "addition";
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the sentinel to the caller's own list before handing that list to replaceItems, so
     * the list passed in is changed.
     */
    public void setBooksWithAddItem(List<BookShelfItem> books) {
        BookShelfItem item = new BookShelfItem();
        item.selected = false;
        item.isAddItem = true;
        item.bookId = "addition";
        books.add(item);
        super.replaceItems(books);
    }

    public int deleteSelectedBooks() {
        int count = 0;
        // Walks from the end so that removing an index does not shift items not yet visited. The
        // returned count covers removed books only.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            BookShelfItem item = this.items.get(i);
            if (!item.isAddItem && item.selected) {
                this.items.remove(i);
                count++;
            }
        }
        notifyDataSetChanged();

        return count;
    }

    public boolean hasBooks() {
        for (BookShelfItem item : this.items) {
            if (!item.isAddItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the flags change; no refresh is triggered here.
     */
    public void clearSelection() {
        for (BookShelfItem item : items) {
            if (!item.isAddItem) {
                item.selected = false;
            }
        }
    }
}
