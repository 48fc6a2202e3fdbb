/*
 * Applies a novel info response to the book info screen. On failure it shows the load error.
 * Otherwise it stores the parsed book info, shows the header and details, and merges this page of
 * chapters into the activity's chapter list. It then tells the list view whether more data may
 * follow and adds this page's size to the loaded-chapter count.
 */
package unnamed;

import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookInfoData;

public class BookInfoResultCallback implements TaskListener {
    final BookInfoActivity activity;

    public BookInfoResultCallback(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task aTask) {
        NovelInfoRequest request = (NovelInfoRequest) aTask;
        if (!request.getResult().isSuccessful() || !request.getResponse().isSuccessful()) {
            BookInfoActivity.showLoadError(activity);
            return;
        }

        // The parsed info replaces whatever the previous response stored. A null result is
        // reported as a data error instead of updating the views.
        com.wellatro.news.ui.novel.BookInfoActivity.setBookInfo(activity, ((NovelInfoRequest) aTask).toJson());
        if (BookInfoActivity.getBookInfo(activity) != null) {
            BookInfoActivity.showBookHeader(activity);
            BookInfoActivity.showBookDetails(activity);
            if (BookInfoActivity.getBookInfo(activity) == null || BookInfoActivity.getBookInfo(activity).chapterList == null
                    || BookInfoActivity.getBookInfo(activity).chapterList.chapters == null) {
                return;
            }
            // The first result seeds the shared chapter list; a later result is appended to the
            // existing list.
            if (BookInfoActivity.getChapters(activity) == null) {
                BookInfoActivity.setChapters(activity, BookInfoActivity.getBookInfo(activity).chapterList.chapters);
            } else {
                BookInfoActivity.getChapters(activity).addAll(BookInfoActivity.getBookInfo(activity).chapterList.chapters);
            }
            // Marks each chapter of this page as NORMAL so the chapter adapter attaches a click
            // listener to it.
            for (BookInfoData.ChapterList.Chapter chapter : BookInfoActivity.getBookInfo(activity).chapterList.chapters) {
                chapter.type = BookInfoData.ChapterType.NORMAL;
            }
            // An empty page marks the list as having no more data; otherwise the loading state is
            // ended.
            if (BookInfoActivity.getBookInfo(activity).chapterList.chapters.size() == 0) {
                BookInfoActivity.getChapterListView(activity).setNoMoreData();
            } else {
                BookInfoActivity.getChapterListView(activity).finishLoading();
            }
            BookInfoActivity.refreshChapterList(activity);
            // The count grows by the size of this response's chapter list.
            BookInfoActivity.setLoadedCount(activity, BookInfoActivity.getLoadedCount(activity) + BookInfoActivity.getBookInfo(activity).chapterList.chapters.size());
        } else {
            ErrorReport.report(("数据错误！"));
        }

    }

    @Override
    public void onCancel() {
        // Cancellation is treated like a failed load.
        BookInfoActivity.showLoadError(activity);
    }
}
