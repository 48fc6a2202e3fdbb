/*
 * Receives the notice page for the presenter. A non-empty page goes to the view, and an empty one
 * triggers reload so that the message list loads instead.
 */
package unnamed;

class NoticeSubscriber extends BaseObserver {
    final MessageCenterPresenter presenter;

    NoticeSubscriber(MessageCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        // The value is cast, so the source must emit MessageResult.
        applyNoticeResult((MessageResult) value);
    }

    public void applyNoticeResult(MessageResult result) {
        if (result.items.size() == 0) {//空的通告直接加载评论列表
            presenter.reload();
        } else {
            // A null view leaves non-empty notices unshown.
            if (presenter.view != null) {
                presenter.view.showMessages(result.items, result.hasMore);
            }
        }
    }

}
