/*
 * On each exposure update of the article view, shows the one-time profile tip bubble beside the
 * avatar in the exposed comment item. It runs only while the tip is not yet marked shown, the
 * content adapter exists and comments are not loading. It then finds the view tagged "avatar",
 * adds a UserProfileBubbleGuide to the decor view at the avatar's right edge and vertical middle,
 * and marks the tip shown.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;

import java.util.TreeMap;

public class CommentBubbleListener implements NewsContentView.ExposureListener {
    final NewsActivity activity;
    final NewsContentView contentView;

    public CommentBubbleListener(NewsActivity activity, NewsContentView contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onExposure(TreeMap<Integer, ViewExposureTracker.ExposureItem> exposureMap) {
        // 个人中心提示bubble
        if (!PopupTips.getInstance().isUserProfileBubbleShown()
                && this.contentView.getAdapter() != null
                && !this.contentView.getAdapter().isCommentsLoading()) {
            ViewExposureTracker.ExposureItem exposureItem = ViewExposureTracker
                    .getExposureItem("comment", exposureMap);
            if (exposureItem != null && exposureItem.view != null) {
                final View avatarView = exposureItem.view.findViewWithTag("avatar");
                if (avatarView != null) {
                    Rect outRect = new Rect();
                    avatarView.getGlobalVisibleRect(outRect);
                    int xCoor = outRect.right;
                    // Vertical middle of the visible avatar: a rect with top 100 and bottom 140
                    // has height 40, giving 140 - 20 = 120.
                    int yCoor = outRect.bottom - outRect.height() / 2;
                    FileLogger.logInfo("NewsActivity", "image startx:" + xCoor + " startY:" + yCoor);
                    // Only a point strictly inside the screen shows the bubble; a zero or
                    // off-screen coordinate leaves the tip unmarked, so a later exposure can try
                    // again.
                    if (xCoor > 0 && xCoor < ScreenUtils.getScreenWidth() && yCoor > 0 && yCoor < ScreenUtils.getScreenHeight()) {
                        FrameLayout activityRootView = (FrameLayout) this.activity.getWindow().getDecorView();
                        UserProfileBubbleGuide finalCommentBubbleGuide = new UserProfileBubbleGuide(this.activity, xCoor, yCoor);
                        activityRootView.addView(finalCommentBubbleGuide);
                        finalCommentBubbleGuide.show();
                        // Marking only after a successful add keeps the bubble to a single
                        // showing, since later exposures fail the first check.
                        PopupTips.getInstance().markUserProfileBubbleShown(true);
                    }
                }
            }
        }
    }
}
