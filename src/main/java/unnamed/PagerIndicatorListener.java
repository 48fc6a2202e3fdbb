/*
 * On each offset change from the pager indicator, passes the offset and the three stored points to
 * the indicator's interpolate step, then asks the indicator to redraw.
 */
package unnamed;

import android.graphics.Point;

import com.wellatro.news.ui.widgets.PagerIndicatorView;

public class PagerIndicatorListener implements PagerIndicatorView.OnOffsetChangedListener {


    final PagerIndicatorView indicatorView;

    final Point firstPoint;
    final Point secondPoint;
    final Point thirdPoint;

    public PagerIndicatorListener(PagerIndicatorView indicatorView,
                                  Point firstPoint, Point secondPoint, Point thirdPoint) {
        this.indicatorView = indicatorView;
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.thirdPoint = thirdPoint;
    }

    @Override
    public void onOffsetChanged(float offset) {
        // invalidate comes after interpolate, so the redraw happens once the interpolate step for
        // this offset has run.
        PagerIndicatorView.interpolate(offset, firstPoint, secondPoint, thirdPoint);
        indicatorView.invalidate();
    }

}
