/*
 * Wraps a list of bookshelf items and returns the same list it was given, without copying.
 */
package unnamed;

import java.util.List;

/**
 * BookShelf data class holding books
 */
public class BookShelfList {
    private List<BookShelfItem> books;

    public BookShelfList(List<BookShelfItem> mBooks) {
        books = mBooks;
    }

    public List<BookShelfItem> getBooks() {
        return books;
    }
}
