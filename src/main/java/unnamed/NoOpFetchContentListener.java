/*
 * Default FetchContentListener that ignores both calls, so the fragment can always call its
 * listener without a null check.
 */
package unnamed;

class NoOpFetchContentListener implements NewsListFragment.FetchContentListener {
    final NewsListFragment fragment;

    NoOpFetchContentListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeFetchContent() {

    }

    @Override
    public void afterFetchContent() {

    }
}
