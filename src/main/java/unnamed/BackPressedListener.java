/*
 * Closes the news screen when its content container reports a slide-down. It first sends an
 * A_SlidedownClose action report tagged with the current card's channel, document and group ids,
 * then goes back and plays a downward exit animation.
 */
package unnamed;

import com.wellatro.ad.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsActivity;

public class BackPressedListener implements ContentContainer.OnSlideDownListener {
    final NewsActivity activity;

    public BackPressedListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideDown() {
        new ActionReporter.ActionBuilder(ActionMethod.A_SlidedownClose)
                .setPage(this.activity.getPageEnumId())
                .setChannelId(activity.mCard.channelId)
                .setChannelFromId(activity.mCard.channelFromId)
                .setDocId(activity.mCard.docId)
                .setCtype(activity.mCard.cType)
                .setGroupId(activity.mCard.groupId)
                .setGroupFromId(activity.mCard.groupFromId)
                .send();
        this.activity.onBackPressed();
        // Called right after onBackPressed so it applies to the transition that call starts; 0
        // leaves the incoming screen unanimated.
        this.activity.overridePendingTransition(
                0, R.anim.slide_out_down);
    }
}
