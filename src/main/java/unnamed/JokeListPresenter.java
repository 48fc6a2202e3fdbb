/*
 * Connects the joke list view to a list loader. The constructor registers for events, builds the
 * loader, attaches the list and delete callbacks and starts the first load. User actions such as
 * delete, edit toggle and load next go to the loader or the view. Loader results come back through
 * the two callback objects, which write to the view field directly. Every LikeChangedEvent,
 * including the one toggleEdit posts, refreshes the delete button state. destroy unregisters from
 * the event bus and releases the loader.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JokeListPresenter implements JokeListContract{
    /**
     * Package-visible so the callback classes can reach the view.
     */
    JokeListView view;
    private ChannelListLoader model;
    boolean editing = false;
    /**
     * Field initializers run before the constructor body, so these callbacks hold the presenter
     * before view is assigned. They read view only when they are invoked.
     */
    private JokeListCallback listCallback = new JokeListCallbackImpl(this);
    private DeleteCallback deleteCallback = new DeleteCallbackImpl(this);

    public JokeListPresenter(JokeListView view){
        // Registering first means any LikeChangedEvent posted from here on reaches onMessageEvent.
        EventBus.getDefault().register(this);
        this.view = view;
        model = (ChannelListLoader) NewsListFactory.createNewsList(
                33,new Bundle());
        model.setListCallback(listCallback);
        model.setDeleteCallback(deleteCallback);
        // The load starts only after both callbacks are attached, so its results have a receiver.
        model.load(null,null);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void deleteSelected() {
        // Only selected items with an author are collected. deleteItems is called whenever the view
        // list is non-empty, so it can receive an empty id list.
        List<String> idList = new ArrayList<>();
        // Selection is read from the favorite flag of each card the view currently holds.
        List<UserState> items = view.getJokeCardList();
        if (items != null && items.size() > 0) {
            for (UserState item : items) {
                if (item.getFavorite() && item.author != null) {
                    idList.add(item.id);
                }
            }
            model.deleteItems(idList);
        }
    }

    @Override
    public synchronized void toggleEdit() {
        // Flips the mode and shows the opposite button: entering edit mode shows cancel, and
        // leaving it shows edit. The posted event makes onMessageEvent recompute whether delete is
        // allowed.
        editing = !editing;
        if (editing) {
            view.showCancel();
        } else {
            view.showEdit();
        }
        EventBus.getDefault().post(new LikeChangedEvent());
    }

    @Override
    public void loadNext() {
        model.loadMore();
    }

    @Override
    public boolean hasNoItems() {
        // Inverts the loader's answer, so true means there is nothing more to page through.
        return !model.hasItems();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeChangedEvent event) {
        // The view's local list state alone decides whether the delete button is shown as usable.
        if (view.getLocalListState()) {
            view.showButtomCanDelete();
        } else {
            view.showButtomCannotDelete();
        }
    }

    @Override
    public void destroy(){
        // Unregistering here stops event delivery to a presenter whose view is gone. The loader is
        // released after that.
        EventBus.getDefault().unregister(this);
        model.destroy();
    }

    @Override
    public ChannelListLoader getModel() {
        return model;
    }

    @Override
    public synchronized void initView() {
        view.initView();
    }
}
