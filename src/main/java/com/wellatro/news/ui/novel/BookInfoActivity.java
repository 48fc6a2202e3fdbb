package com.wellatro.news.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;

import java.util.List;

import unnamed.BookInfoClickListener;
import unnamed.BookInfoLoadMoreListener;
import unnamed.BookInfoRefreshCallback;
import unnamed.BookInfoResultCallback;
import unnamed.ChapterListAdapter;
import unnamed.NovelInfoRequest;
import unnamed.ShelfRequest;
import unnamed.Task;
import unnamed.TaskListener;

/**
 * A book: its cover, title, author and summary, whether it is on the user's shelf, and its
 * chapters, loaded page by page; a chapter opens in the reader.
 */
public class BookInfoActivity extends HipuBaseAppCompatActivity {
    private String bookId;
    private BookInfoData bookInfo;
    private List<BookInfoData.ChapterList.Chapter> chapters;
    private int loadedCount = 0;
    private boolean inBookshelf = false;
    private boolean summaryExpanded = false;
    private AddMoreListView chapterListView;
    private ChapterListAdapter chapterAdapter;
    private TextView titleView;
    private TextView authorView;
    private TextView summaryView;
    private TextView addShelfView;
    private View errorView;

    public static String getBookId(BookInfoActivity activity) {
        return activity.bookId;
    }

    public static String getBookName(BookInfoActivity activity) {
        return activity.bookInfo != null ? activity.bookInfo.title : null;
    }

    public static BookInfoData getBookInfo(BookInfoActivity activity) {
        return activity.bookInfo;
    }

    public static void setBookInfo(BookInfoActivity activity, BookInfoData info) {
        activity.bookInfo = info;
    }

    public static List<BookInfoData.ChapterList.Chapter> getChapters(BookInfoActivity activity) {
        return activity.chapters;
    }

    public static void setChapters(BookInfoActivity activity, List<BookInfoData.ChapterList.Chapter> chapters) {
        activity.chapters = chapters;
    }

    public static int getLoadedCount(BookInfoActivity activity) {
        return activity.loadedCount;
    }

    public static void setLoadedCount(BookInfoActivity activity, int count) {
        activity.loadedCount = count;
    }

    public static AddMoreListView getChapterListView(BookInfoActivity activity) {
        return activity.chapterListView;
    }

    public static TextView getSummaryView(BookInfoActivity activity) {
        return activity.summaryView;
    }

    public static boolean isSummaryExpanded(BookInfoActivity activity) {
        return activity.summaryExpanded;
    }

    public static void setSummaryExpanded(BookInfoActivity activity, boolean expanded) {
        activity.summaryExpanded = expanded;
    }

    public static boolean isInBookshelf(BookInfoActivity activity) {
        return activity.inBookshelf;
    }

    public static void showLoadError(BookInfoActivity activity) {
        activity.chapterListView.finishLoading();
        activity.errorView.setVisibility(View.VISIBLE);
    }

    public static void showBookHeader(BookInfoActivity activity) {
        activity.errorView.setVisibility(View.GONE);
        activity.titleView.setText(activity.bookInfo.title);
        activity.authorView.setText(activity.bookInfo.author);
        activity.chapterAdapter.setBookName(activity.bookInfo.title);
    }

    public static void showBookDetails(BookInfoActivity activity) {
        activity.summaryView.setText(activity.bookInfo.summary);
    }

    /** Shows the chapters of the pages loaded so far, under a line that counts them. */
    public static void refreshChapterList(BookInfoActivity activity) {
        activity.chapterAdapter.clear();
        int total = activity.bookInfo.chapterList.total > 0 ? activity.bookInfo.chapterList.total : activity.chapters.size();
        activity.chapterAdapter.addTitleItem(total);
        activity.chapterAdapter.addItems(activity.chapters);
    }

    /** Loads the next page of chapters. */
    public static void loadChapters(BookInfoActivity activity) {
        activity.errorView.setVisibility(View.GONE);
        NovelInfoRequest request = new NovelInfoRequest(activity.bookId, new BookInfoResultCallback(activity));
        request.setChapterOffset(activity.loadedCount);
        request.dispatch();
    }

    /** Asks the shelf whether the book is on it, and shows the answer on the add button. */
    public static void updateBookshelfState(final BookInfoActivity activity) {
        final ShelfRequest query = new ShelfRequest(ShelfRequest.Operation.QUERY, new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                activity.inBookshelf = ((ShelfRequest) task).getCount() > 0;
                activity.addShelfView.setText(activity.inBookshelf ? R.string.novel_bookinfo_on_shelf
                        : R.string.novel_bookinfo_add_to_shelf);
                activity.addShelfView.setEnabled(!activity.inBookshelf);
            }

            @Override
            public void onCancel() {
            }
        });
        query.startsWithDigit(activity.bookId);
        query.dispatch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        bookId = getIntent().getStringExtra("bookinfo_uuid_key");
        titleView = (TextView) findViewById(R.id.txt_bookinfo_title);
        authorView = (TextView) findViewById(R.id.txt_bookinfo_author);
        summaryView = (TextView) findViewById(R.id.txt_bookinfo_summary);
        addShelfView = (TextView) findViewById(R.id.txt_bookinfo_addbookshelf);
        errorView = findViewById(R.id.empty_bookshelf);
        chapterListView = (AddMoreListView) findViewById(R.id.list_bookinfo_chapters);
        chapterAdapter = new ChapterListAdapter(this, R.layout.item_book_chapter, getPageEnumId(), bookId);
        chapterListView.setAdapter(chapterAdapter);
        chapterListView.setOnLoadMoreDataListener(new BookInfoLoadMoreListener(this));

        BookInfoClickListener clickListener = new BookInfoClickListener(this);
        summaryView.setOnClickListener(clickListener);
        addShelfView.setOnClickListener(clickListener);
        findViewById(R.id.txt_bookinfo_readnow).setOnClickListener(clickListener);
        errorView.setOnClickListener(clickListener);

        loadChapters(this);
        ShelfRequest query = new ShelfRequest(ShelfRequest.Operation.QUERY, new BookInfoRefreshCallback(this));
        query.startsWithDigit(bookId);
        query.dispatch();
    }
}
