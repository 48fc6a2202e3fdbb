/*
 * Screen operations that the joke list presenter and its callbacks drive: loading, the list, error
 * and empty states, edit mode, the delete button and delete results.
 */
package unnamed;

import java.util.List;

public interface JokeListView {
    void initView();

    void showLoading();

    void hideLoading();

    void showUGCList(List<UserState> jokes);

    void onUGCDeleteSuccess();

    void onUGCDeleteFail();

    /**
     * The presenter reads true as "delete allowed" when choosing between the two button states
     * below.
     */
    boolean getLocalListState();

    void showButtomCanDelete();

    void showButtomCannotDelete();

    void showError();

    void showNono();

    void showCancel();

    void showEdit();

    List<UserState> getJokeCardList();
}
