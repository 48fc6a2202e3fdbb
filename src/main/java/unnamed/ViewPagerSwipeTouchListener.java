/*
 * Turns a long rightward swipe on the first search result tab into a back press. The listener
 * returns false for every event, so the pager still handles each touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.widgets.YdViewPager;

class ViewPagerSwipeTouchListener implements View.OnTouchListener {
    final SearchResultFragment fragment;
    private float downX;

    ViewPagerSwipeTouchListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // On release, the raw x is compared with the pager's recorded start x. On a 1080 px
            // wide screen, width / 4 is 270, so a drag ending at least 270 px to the right while
            // pageIndex is 0 calls onBackPressed.
            case MotionEvent.ACTION_UP:
                downX = event.getRawX();
                int width = ScreenUtils.getScreenWidth();
                if (fragment.pager != null && fragment.pager instanceof YdViewPager && fragment.pageIndex == 0) {
                    if (downX - ((YdViewPager) fragment.pager).getStartX() >= width / 4) {
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof SearchResultPageActivity) {
                            ((SearchResultPageActivity) fragment.getActivity()).onBackPressed();
                        }
                    }
                }
                break;
        }
        return false;
    }
}
