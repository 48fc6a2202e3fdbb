/*
 * Lists a book's chapters, where each item is a Chapter and its type decides whether the row is
 * clickable. It keeps the context, page id, book id and book name that its chapter click listeners
 * read back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.novel.BookInfoData;

public class ChapterListAdapter extends ArrayItemAdapter{
    Context context;
    int pageEnumId;
    String bookId;
    String bookName;

    public ChapterListAdapter(Context context, int layoutId, int pageEnumId, String bookId){
        super(context, layoutId);
        this.context = context;
        this.pageEnumId = pageEnumId;
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    protected SimpleViewHolder createViewHolder(View view, int viewType) {
        return newViewHolder(view, viewType);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindChapterItem((ChapterViewHolder) holder, position);
    }

    protected ChapterViewHolder newViewHolder(View view, int viewType){
        return new ChapterViewHolder(view);
    }



    protected void bindChapterItem(ChapterViewHolder holder, int position) {
        // Items are stored untyped, so each one is cast to Chapter; anything else placed in the
        // list fails here.
        BookInfoData.ChapterList.Chapter chapter = (BookInfoData.ChapterList.Chapter) this.items.get(position);
        holder.titleView.setText(chapter.title.trim());
        // NORMAL rows open the chapter. Any other type, such as the title row, gets a null
        // listener, so a holder bound earlier to a chapter no longer opens it.
        if (chapter.type == BookInfoData.ChapterType.NORMAL) {
            holder.itemView2.setOnClickListener(new ChapterClickListener(this, chapter));
        } else {
            holder.itemView2.setOnClickListener(null);
        }
    }

    /**
     * Appends a non-clickable title row without notifying the list. With count 12 its text is 目录
     * 共12章.
     */
    public void addTitleItem(int count) {
        BookInfoData.ChapterList.Chapter chapter = new BookInfoData.ChapterList.Chapter();
        chapter.type = BookInfoData.ChapterType.TITLE_INDEX;
        chapter.title = "目录 共" + count + "章";
        this.items.add(chapter);
    }

}
