package unnamed;

/**
 * What the page of the user's own posts asks of its presenter.
 */
public interface JokeListContract {
    void showLoading();

    void deleteSelected();

    void toggleEdit();

    void loadNext();

    boolean hasNoItems();

    void onMessageEvent(LikeChangedEvent event);

    void destroy();

    ChannelListLoader getModel();

    void initView();
}
