package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarScrollFractionListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        float totalScrollRange = layout.getTotalScrollRange();
        // With no scroll range, this reports 0 instead of dividing by zero.
        if (totalScrollRange == 0) {
            onScrollFraction(0.0f);
        } else {
            // verticalOffset runs from 0 down to minus the range. With a range of 200, an offset
            // of -50 gives 150 / 200 = 0.75.
            onScrollFraction((totalScrollRange + verticalOffset) / totalScrollRange);
        }
    }

    /**
     * 示例：<em>Collapsing Toolbar</em><br/>
     * AppBar是从Off-screen完全可见时，返回1；<br/>
     * AppBar是部分可见的时候，返回(0,1)；<br/>
     * AppBar是从完全可见滚动到Off-screen时，返回0。<br/>
     *
     * @param verticalFraction 从0.0到1.0完整AppBar的逐渐透明的变化过程。
     */
    public abstract void onScrollFraction(float verticalFraction);
}
