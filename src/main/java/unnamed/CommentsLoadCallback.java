/*
 * Routes finished tasks back to the adapter. Comment requests clear the fetching flag before their
 * response is handled, and ad requests go to onAdsLoaded. Other tasks and cancellation are
 * ignored.
 */
package unnamed;

class CommentsLoadCallback implements TaskListener {
    final CommentAdapter owner;

    CommentsLoadCallback(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof GetCommentsRequest) {
            owner.fetching = false;
            owner.handleCommentsResponse(((GetCommentsRequest) task));
        } else if (task instanceof RecommendAdsRequest) {
            owner.onAdsLoaded(((RecommendAdsRequest) task));
        }
    }

    @Override
    public void onCancel() {
    }
}
