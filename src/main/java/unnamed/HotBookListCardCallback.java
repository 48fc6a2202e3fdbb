/*
 * Reacts to a choice in the dislike popup of a hot book list card. It sends a dislike request when
 * the card is set, lets the card view handle the dislike, then sends a DELETE_DOC action report
 * for the home page.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.HotBookListCardView;

public class HotBookListCardCallback implements DislikePopup.OnChoiceListener {
    final HotBookListCardView view;

    public HotBookListCardCallback(HotBookListCardView hotBookListCardView) {
        this.view = hotBookListCardView;
    }

    @Override
    public void onChoice(boolean z) {
        if (HotBookListCardView.getCard(this.view) != null) {
            DislikeNewsRequest dislikeNewsRequest = new DislikeNewsRequest(null);
            // The reason argument is null, so the request carries only the card id and content
            // type.
            dislikeNewsRequest.setDislikeReasonParams(HotBookListCardView.getCard(this.view).id, HotBookListCardView.getCard(this.view).contentType, null);
            dislikeNewsRequest.dispatch();
        }
        // Runs after the request is dispatched, so the server call is started before the card view
        // reacts.
        HotBookListCardView.handleDislike(this.view);
        new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC).page(Page.NavibarHomeActivity).setSourceType(88).impId(HotBookListCardView.getCard(this.view).impId).send();
    }
}
