package com.wellatro.news.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.BookShelfAdapter;
import unnamed.BookShelfClickListener;
import unnamed.BookShelfLoadCallback;
import unnamed.DeleteBookDialogListener;
import unnamed.ShelfRequest;

/**
 * The user's shelf of books: a grid of covers that opens each book; in manage mode books are
 * chosen and removed from the shelf.
 */
public class BookShelfActivity extends HipuBaseAppCompatActivity {

    public enum BookShelfStatus {
        STATUS_LOADING, STATUS_NORMAL, STATUS_MANAGE, STATUS_EMPTY, STATUS_NET_ERROR
    }

    private BookShelfStatus status = BookShelfStatus.STATUS_LOADING;
    private BookShelfAdapter adapter;
    private View manageButton;
    private View cancelButton;
    private View emptyView;
    private View seeMoreView;
    private GridView gridView;

    public static BookShelfAdapter getAdapter(BookShelfActivity activity) {
        return activity.adapter;
    }

    public static BookShelfStatus getStatus(BookShelfActivity activity) {
        return activity.status;
    }

    /** Shows the shelf as status says: the books, the choosing of books, or why there are none. */
    public static void setStatus(BookShelfActivity activity, BookShelfStatus status) {
        activity.status = status;
        boolean hasBooks = status == BookShelfStatus.STATUS_NORMAL || status == BookShelfStatus.STATUS_MANAGE;
        activity.gridView.setVisibility(hasBooks ? View.VISIBLE : View.GONE);
        activity.emptyView.setVisibility(status == BookShelfStatus.STATUS_NET_ERROR ? View.VISIBLE : View.GONE);
        activity.seeMoreView.setVisibility(status == BookShelfStatus.STATUS_EMPTY ? View.VISIBLE : View.GONE);
        activity.manageButton.setVisibility(hasBooks ? View.VISIBLE : View.GONE);
        activity.cancelButton.setVisibility(status == BookShelfStatus.STATUS_MANAGE ? View.VISIBLE : View.GONE);
        activity.adapter.setSelectMode(status == BookShelfStatus.STATUS_MANAGE);
    }

    public static void loadBookShelf(BookShelfActivity activity) {
        setStatus(activity, BookShelfStatus.STATUS_LOADING);
        new ShelfRequest(ShelfRequest.Operation.QUERY, new BookShelfLoadCallback(activity)).dispatch();
    }

    /** Ends manage mode: chosen books are removed once the user confirms. */
    public static void finishManage(BookShelfActivity activity) {
        if (!activity.adapter.hasSelectedBook()) {
            setStatus(activity, BookShelfStatus.STATUS_NORMAL);
            return;
        }
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(activity.getString(R.string.bookshelf_delete_confirm))
                .setLeftText(activity.getString(R.string.bookshelf_delete))
                .setRightText(activity.getString(R.string.ugc_cancel))
                .setListener(new DeleteBookDialogListener(activity)).build(activity).show();
    }

    public static void cancelManage(BookShelfActivity activity) {
        activity.adapter.clearSelection();
        setStatus(activity, BookShelfStatus.STATUS_NORMAL);
    }

    public static void onBackClicked(BookShelfActivity activity) {
        if (activity.status == BookShelfStatus.STATUS_MANAGE) {
            cancelManage(activity);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_shelf);
        gridView = (GridView) findViewById(R.id.grid_bookshelf);
        adapter = new BookShelfAdapter(this, R.layout.item_bookshelf, getPageEnumId());
        gridView.setAdapter(adapter);
        manageButton = findViewById(R.id.txt_bookshelf_manage);
        cancelButton = findViewById(R.id.txt_bookshelf_cancel);
        emptyView = findViewById(R.id.empty_bookshelf);
        seeMoreView = findViewById(R.id.txt_bookshelf_seemore);
        BookShelfClickListener clickListener = new BookShelfClickListener(this);
        findViewById(R.id.img_bookshelf_back).setOnClickListener(clickListener);
        manageButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        emptyView.setOnClickListener(clickListener);
        seeMoreView.setOnClickListener(clickListener);
        loadBookShelf(this);
    }

    @Override
    public void onBackPressed() {
        onBackClicked(this);
    }
}
