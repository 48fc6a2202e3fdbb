/*
 * Resets per-user state when the account is cleared. It rebinds push, clears favorite sync times,
 * thumb states, read history, messages and fetched counts. It posts AccountClearedEvent, reloads
 * channel groups and flags favorites, we-media and followings as changed. Last, it sets the
 * monitoring user id from the current account, read after the reset.
 */
package unnamed;

import com.networkbench.agent.impl.NBSAppAgent;
import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

public class UserChangeListener implements Account2.AccountListener {

  final HipuApplication application;

  public UserChangeListener(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void onAccountCleared() {
    application.rebindPushToken();
    FavoriteCursorMapper.resetFavoriteState();
    FavoriteSyncTask.setSyncTime(0, 1);
    FavoriteSyncTask.setSyncTime(0, 10);
    ChannelUtil.clearThumbStates();

    ReadHistory.clear();
    MessageRepository.getInstance().clear();
    AppState.getInstance().resetFetchedCount();
    EventBus.getDefault().post(new AccountClearedEvent());
    ChannelManager.getInstance().ensureGroupsLoaded(true);

    FavoriteCursorMapper.restoreFavoriteState();
    AppState.getInstance().refreshCount(true);
    HipuApplication.sFavoriteChanged = true;
    HipuApplication.getInstance().weMediaUpdated = true;
    HipuApplication.getInstance().isUserFollowingChanged = true;
    NBSAppAgent.setUserIdentifier(String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
  }
}
