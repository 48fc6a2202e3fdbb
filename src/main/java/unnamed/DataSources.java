/*
 * Two kinds of data source: a list source that refreshes and reports whether more remains, and a
 * paged source fetched by offset and size.
 */
package unnamed;

public interface DataSources {
    interface ListDataSource extends DataSourceContract {
        boolean refresh();

        boolean hasMore();

        void release();
    }

    interface PagedDataSource extends DataSourceContract {
        int getOffset();

        void fetchData(int offset, int pageSize);
    }
}
