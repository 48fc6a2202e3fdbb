/*
 * Shows the user's saved favorites in a pull-to-refresh list with two tabs (type 1 and type 10), a
 * keyword search box, a multi-select delete mode and background sync. setupList builds a fresh
 * cursor adapter for the current type and search text, wires the list to it, and may start a sync;
 * the tab handlers change currentType and call setupList again. enterEditMode and
 * applyToolbarPadding switch selection mode on and off, locking or unlocking the tabs and search
 * controls, and bulkDelete removes the selected items and then leaves edit mode. Sync runs a
 * FavoriteSyncTask on its own thread with callbacks through a Handler made in onCreateView, while
 * an EventBus subscription records which row to scroll back to.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSyncingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteFragment extends BaseFragment
{
  private View articleTab;
  private TextView articleTabText;
  private ImageView articleTabIcon;
  private View jokeTab;
  private TextView jokeTabText;
  private ImageView jokeTabIcon;
  CusEditText searchEdit;
  private TextView searchButton;
  SelectableSearchAdapter adapter;
  PullToRefreshListView listView;
  private View emptyTip;
  private View noResultView;
  /**
   * True while the adapter is a FavoriteJokeAdapter; setupList sets it and deleteFavorite passes
   * it to FavoriteCursorMapper.removeFavorite.
   */
  private boolean usingJokeAdapter = false;
  ImageButton clearInputButton;
  boolean editMode;
  private View deleteButton;
  ImageView deleteIcon;
  TextView deleteNumber;
  /**
   * Lets onResume skip the requery on the first resume, because onCreateView has just queried
   * through setupList.
   */
  boolean firstResume = true;
  /**
   * Row index to select on the next applyPendingScroll; the EventBus handler sets it and
   * applyPendingScroll resets it to 0 once used.
   */
  int pendingScrollPosition = 0;
  String searchText;
  Filter.FilterListener filterListener = new FilterCompleteListener(this);
  /**
   * Favorite type on screen: 1 after selectArticleTab, 10 after selectJokeTab; it drives the
   * query, the adapter class, sync and unlike requests.
   */
  int currentType = 1;
  private EditModeListener editModeListener;
  private View dimView;
  private RelativeLayout loginTipLayout;
  private View footerView;
  /**
   * Each flag makes setupList start an automatic sync only once per tab; see the check in
   * setupList for which type reads and sets which flag.
   */
  private boolean articleSynced = false;
  private boolean jokeSynced = false;
  FavoriteSyncTask syncTask;
  Handler handler;
  /**
   * One instance is handed to every FavoriteSyncTask this fragment starts, so state carries over
   * from one task to the next.
   */
  private SparseBooleanArray syncState = new SparseBooleanArray(2);
  SimpleSyncingDialog syncingDialog;
  private SimpleDialog stopSyncDialog;
  private DataSetObserver changeObserver = new ChangeObserver(this);
  FavoriteSyncTask.FavoriteSyncListener syncCallback = new LoadStateListener(this);
  ActivityResultHandler syncSubscriber = new RefreshCallback(this);
  private SelectableSearchAdapter.ItemActionListener cursorChangeListener = new ShareActionListener(this);

  public void setOnDoneListener(EditModeListener listener)
  {
    this.editModeListener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Created on the main thread here, so work the sync task posts through this handler runs on
    // the UI thread.
    this.handler = new Handler();
    View view = inflater.inflate(R.layout.local_db_list, container, false);
    this.articleTab = view.findViewById(R.id.tab_article);
    this.articleTabText = ((TextView)view.findViewById(R.id.txv_tab_article));
    this.articleTabIcon = ((ImageView)view.findViewById(R.id.imv_tab_article));
    this.articleTab.setOnClickListener(new FavoriteArticleTabClickListener(this));
    this.jokeTab = view.findViewById(R.id.tab_joke);
    this.jokeTabText = ((TextView)view.findViewById(R.id.txv_tab_joke));
    this.jokeTabIcon = ((ImageView)view.findViewById(R.id.imv_tab_joke));
    this.jokeTab.setOnClickListener(new ClearClickListener(this));
    this.listView = ((PullToRefreshListView)view.findViewById(R.id.lsv_db_list));
    this.emptyTip = view.findViewById(R.id.empty_tip);
    this.noResultView = view.findViewById(R.id.no_result_view);
    this.searchEdit = ((CusEditText)view.findViewById(R.id.edt_search));
    this.searchEdit.setOnEditorActionListener(new EditorActionListener(this));
    this.searchEdit.setOnClickListener(new FavoriteSearchClickListener(this));
    this.searchButton = ((TextView)view.findViewById(R.id.btn_search));
    this.searchButton.setOnClickListener(new FavoriteSearchButtonClickListener(this));
    this.deleteIcon = ((ImageView)view.findViewById(R.id.imv_delete_icon));
    this.deleteNumber = ((TextView)view.findViewById(R.id.txv_delete_number));
    this.deleteButton = view.findViewById(R.id.btn_delete);
    this.deleteButton.setOnClickListener(new ClickInvokeListener(this));
    this.clearInputButton = ((ImageButton)view.findViewById(R.id.imv_clear_input));
    this.clearInputButton.setOnClickListener(new FavoriteClearSearchClickListener(this));
    this.loginTipLayout = ((RelativeLayout)view.findViewById(R.id.tip_login_favorite_layout));
    this.loginTipLayout.setOnClickListener(new LoginClickListener(this));
    // Runs last because it reads searchEdit and uses listView and the other views found above.
    setupList();
    return view;
  }

  /**
   * Deletes every selected favorite, reports how many, requeries, and always ends by leaving edit
   * mode.
   */
  final void bulkDelete() {
    List<String> selected = this.adapter.getSelectedKeys();
    if (!selected.isEmpty()) {
      for (String key : selected) {
        // Each deleted key is also removed from the application-wide mTempDataSource when one
        // exists; fetchDetail replaces that source whenever a row is opened.
        DataSource task = HipuApplication.getInstance().mTempDataSource;
        if (task != null) {
          task.removeById(key);
        }
        deleteFavorite(key);
      }
      // The count goes out as a string, e.g. three selected rows are reported as "3".
      AnalyticsHelper.trackEventPair(getActivity(), "favorite_edit", "bulk_delete_number", "" + selected.size());
      EventReporter.reportEvent(3076, String.valueOf(selected.size()));
      // Requery first so deleted rows are gone, then applyToolbarPadding clears the selection and
      // leaves edit mode.
      refreshCursor();
      applyToolbarPadding();
    }
    else {
      // An empty selection deletes nothing and only leaves edit mode.
      applyToolbarPadding();
    }
  }

  /**
   * Unfavorites one document in three steps: sends a LikeNewsRequest for it with the current type
   * and a false flag, reports the action, then removes the local row through FavoriteCursorMapper.
   */
  private void deleteFavorite(String docId) {
    LikeNewsRequest likeRequest = new LikeNewsRequest(null);
    likeRequest.setLikeParams(docId, null, this.currentType, 10, false, null, null, "");
    likeRequest.send();
    FragmentActivity activity = getActivity();
    int pageId = 0;
    // Page id stays 0 when the host activity is not a PageEnumSource.
    if ((activity instanceof PageEnumSource))
      pageId = ((PageEnumSource)activity).getPageEnumId();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("actionSrc", ActionSourceProvider.getActionSource(10));
    EventReporter.reportContent(pageId, null, localContentValues, 0);
    AnalyticsHelper.trackUnlikeNews(getActivity(), ActionSourceProvider.getActionSource(10));
    FavoriteCursorMapper.removeFavorite(docId, this.usingJokeAdapter);
  }

  /**
   * Enters selection mode: the adapter shows check icons, search, tabs and pull-to-sync are
   * locked, and the delete button appears with its disabled icon and an empty count until rows are
   * picked.
   */
  public void enterEditMode() {
    this.editMode = true;
    this.adapter.setSelectionMode(this.editMode);
    this.searchEdit.setEnabled(false);
    this.clearInputButton.setEnabled(false);
    this.articleTab.setEnabled(false);
    this.jokeTab.setEnabled(false);
    this.deleteButton.setVisibility(View.VISIBLE);
    this.deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
    this.deleteNumber.setText("");
    this.searchButton.setEnabled(false);
    this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
    // The footer is created once and reused; applyToolbarPadding removes it from the list but
    // keeps the view.
    if (this.footerView == null)
    {
      this.footerView = new View(getActivity());
      // 60 dp in pixels, e.g. a density of 2.0 gives a 120-pixel-tall blank footer.
      int i = (int)(60.0F * ScreenUtils.getDensity());
      this.footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i));
    }
    this.listView.getRefreshableView().addFooterView(this.footerView);
    // The listener is told after every enter and leave so a host can refresh its own buttons.
    if (this.editModeListener != null)
      this.editModeListener.onEditModeChanged();
  }

  /**
   * Leaves selection mode, reversing what enterEditMode set: clears the selection, hides the
   * delete button, unlocks the tabs and search, and re-enables pull from the top.
   */
  public void applyToolbarPadding()
  {
    this.editMode = false;
    this.adapter.setSelectionMode(this.editMode);
    this.searchEdit.setEnabled(true);
    this.clearInputButton.setEnabled(true);
    this.articleTab.setEnabled(true);
    this.jokeTab.setEnabled(true);
    this.adapter.clearSelection();
    this.deleteButton.setVisibility(View.GONE);
    this.deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
    this.deleteNumber.setText("");
    this.searchButton.setEnabled(true);
    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.listView.getRefreshableView().removeFooterView(this.footerView);
    if (this.editModeListener != null)
      this.editModeListener.onEditModeChanged();
  }

  public boolean isEditMode()
  {
    return this.editMode;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // The cursor and both dialogs belong to the view's lifetime, so they are closed and dropped
    // with it.
    closeCursor();
    dismissStopSyncDialog();
    dismissSyncingDialog();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Later resumes requery through the adapter, so rows changed while the fragment was hidden
    // show up.
    if ((!this.firstResume) && (this.adapter != null))
      this.adapter.onKeywordChanged();
    this.firstResume = false;
    // Removes a dim overlay left from before the fragment was paused.
    hideDimOverlay();
  }

  /**
   * Unregisters changeObserver before closing so the old adapter stops calling into the fragment;
   * setupList registers it again on the new adapter.
   */
  private void closeCursor()
  {
    if ((this.adapter != null) && (this.adapter.getCursor() != null))
    {
      this.adapter.unregisterDataSetObserver(this.changeObserver);
      this.adapter.getCursor().close();
    }
  }

  /**
   * Rebuilds the list for currentType and the text in the search box: replaces the adapter and its
   * cursor, sets the pull labels and colors, may start a sync, then applies any pending scroll.
   */
  private void setupList()
  {
    // Read from the box each time, so switching tabs keeps the same filter.
    this.searchText = this.searchEdit.getText().toString();
    if (hasSearchText())
      this.clearInputButton.setVisibility(View.VISIBLE);
    else
      this.clearInputButton.setVisibility(View.GONE);
    closeCursor();
    Cursor localCursor = FavoriteCursorMapper.query(this.searchText, this.currentType);
    // The type picks the adapter class and usingJokeAdapter, which later tells deletion which kind
    // of row it removes.
    if (NewsItem2.isJokeType(this.currentType))
    {
      this.adapter = new FavoriteJokeAdapter(getActivity(), localCursor);
      this.usingJokeAdapter = true;
    }
    else
    {
      this.adapter = new FavoriteNewsAdapter(getActivity(), localCursor);
      this.usingJokeAdapter = false;
    }
    // Carries the current selection mode over to the new adapter.
    this.adapter.selectionMode = this.editMode;
    this.adapter.registerDataSetObserver(this.changeObserver);
    this.adapter.setKeyword(this.searchText);
    // The footer is dropped and nulled only outside edit mode; in edit mode it stays on the list.
    if ((this.footerView != null) && (!this.editMode))
    {
      this.listView.getRefreshableView().removeFooterView(this.footerView);
      this.footerView = null;
    }
    this.listView.setAdapter(this.adapter);
    this.adapter.setListener(this.cursorChangeListener);
    updateEmptyState();
    this.searchEdit.addTextChangedListener(new FavoriteSearchTextWatcher(this));
    this.listView.setOnItemClickListener(new FavoriteItemClickListener(this));
    this.listView.addOnScrollListener(NewsListView.class.getSimpleName(), new ScrollStateListener(this));
    // Arguments (true, false) fetch the header loading layout only, which serves pull-from-start.
    LoadingLayoutProxy localLoadingLayoutProxy = (LoadingLayoutProxy)this.listView.getLoadingLayoutProxy(true, false);
    if (NightModePrefs.getInstance().isNightMode())
      localLoadingLayoutProxy.setHeaderTextColor(Color.rgb(172, 172, 172));
    else
      localLoadingLayoutProxy.setHeaderTextColor(Color.rgb(119, 119, 119));
    localLoadingLayoutProxy.setColor(getNavColor(AppConfig.getInstance().navColor));
    localLoadingLayoutProxy.setReleaseLabel("释放后同步您的收藏");
    localLoadingLayoutProxy.setRefreshingLabel("同步进行中...");
    localLoadingLayoutProxy.setPullLabel("下拉同步您的收藏");
    this.listView.setOnRefreshListener(new PullRefreshListener(this));
    // With no search text and an empty list, the stored sync time for this type is reset to 0
    // before any sync starts.
    if ((!hasSearchText()) && (this.adapter.getCount() <= 0))
      FavoriteSyncTask.setSyncTime(0L, this.currentType);
    // Type 1 is guarded by jokeSynced and sets jokeSynced; type 10, when isJokeType holds, is
    // guarded by articleSynced and sets articleSynced, so each tab syncs automatically once.
    if (((this.currentType == 1) && (!this.jokeSynced)) || ((NewsItem2.isJokeType(this.currentType)) && (!this.articleSynced)))
    {
      if (this.currentType == 10)
        this.articleSynced = true;
      else
        this.jokeSynced = true;
      startSync();
    }
    // Runs after the new adapter is set so the clamp below uses the new row count.
    applyPendingScroll();
  }

  /**
   * Returns the background color of the channel titled navName, falling back to navi_tab_color_h
   * when there is no such channel, its color is empty, or Color.parseColor rejects it.
   */
  private int getNavColor(String navName)
  {
    ChannelGroup3 localChannelGroup = UserManager.getInstance().getUserData().findChannelByTitle(navName);
    int color = getResources().getColor(R.color.navi_tab_color_h);
    if ((localChannelGroup != null) && (!TextUtils.isEmpty(localChannelGroup.bgColor)))
      try
      {
        int i = Color.parseColor(localChannelGroup.bgColor);
        color = i;
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
      }
    return color;
  }

  /**
   * Selects the pending row, clamped to the row count: with 5 rows a pending 7 selects 5 and a
   * pending 3 selects 3; values below 1 do nothing.
   */
  private void applyPendingScroll()
  {
    if ((this.pendingScrollPosition < 1) || (this.adapter == null))
      return;
    if (this.pendingScrollPosition < this.adapter.getCount())
      this.listView.getRefreshableView().setSelection(this.pendingScrollPosition);
    else
      this.listView.getRefreshableView().setSelection(this.adapter.getCount());
    this.pendingScrollPosition = 0;
  }

  /**
   * Opening a row replaces the application-wide mTempDataSource with an ArticleFetcher for the
   * current search, position and type; FavoriteFetchCompleteListener handles the result, and a
   * null item does nothing.
   */
  void fetchDetail(NewsItem3 newsItem, int position, boolean fromShare) {
    if (newsItem != null) {
      HipuApplication.getInstance().mTempDataSource = new ArticleFetcher(this.searchText, position, this.currentType);
      HipuApplication.getInstance().mTempDataSource.init(new FavoriteFetchCompleteListener(this, newsItem, position), null);
    }
  }

  /**
   * Re-runs the adapter search with the current text, then updates the empty and login views for
   * the new count.
   */
  public void refreshCursor()
  {
    this.adapter.search(this.searchText);
    updateEmptyState();
  }

  private boolean hasSearchText()
  {
    // Both null and the empty string count as no search.
    return (this.searchText != null) && (!this.searchText.equals(""));
  }

  /**
   * Picks one of three states: no rows and no search shows emptyTip, no rows with a search shows
   * noResultView, and rows present hide both and show the login tip only to a guest outside edit
   * mode.
   */
  final void updateEmptyState()
  {
    // Inside FavoriteSearchActivity the host's edit button is enabled only while there are rows.
    if ((getContext() instanceof FavoriteSearchActivity))
      ((FavoriteSearchActivity)getContext()).enableEditButton(adapter.getCount() > 0);
    if (this.adapter.getCount() == 0)
    {
      if (hasSearchText())
      {
        this.emptyTip.setVisibility(View.GONE);
        this.noResultView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.emptyTip.setVisibility(View.VISIBLE);
        this.noResultView.setVisibility(View.GONE);
      }
      this.loginTipLayout.setVisibility(View.GONE);
    }
    else
    {
      Account2 localUser = UserManager.getInstance().getAccount();
      if ((localUser != null) && (localUser.isGuest()) && (!this.editMode))
        this.loginTipLayout.setVisibility(View.VISIBLE);
      else
        this.loginTipLayout.setVisibility(View.GONE);
      this.emptyTip.setVisibility(View.GONE);
      this.noResultView.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the soft keyboard for the window that holds the search box.
   */
  final void hideKeyboard()
  {
    ((InputMethodManager)HipuApplication.getInstanceApplication().getSystemService("input_method")).hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
  }

  /**
   * Starts a new background sync for the current type after cancelling the task held so far, so
   * the fragment keeps a reference to one task only.
   */
  final void startSync()
  {
    AnalyticsHelper.trackEvent(getActivity(), "favorite_sync");
    EventReporter.reportEvent(3043, ((HipuBaseAppCompatActivity)getActivity()).getPageEnumId(), 0);
    stopSync();
    // The task gets the main-thread handler, the callback and the shared syncState, and runs on a
    // plain thread.
    this.syncTask = new FavoriteSyncTask(this.handler, this.syncCallback, this.currentType, this.syncState);
    new Thread(this.syncTask).start();
  }

  final void stopSync() {
    if (this.syncTask != null)
    {
      this.syncTask.cancel();
      this.syncTask = null;
    }
  }

  /**
   * Replaces any open syncing dialog; isAdded guards against a detached fragment, where
   * getActivity would return null.
   */
  final void showSyncingDialog() {
    dismissSyncingDialog();
    if (isAdded())
    {
      this.syncingDialog = new SimpleSyncingDialog(getActivity());
      this.syncingDialog.setCanceledOnTouchOutside(false);
      this.syncingDialog.setOnCancelListener(new CancelListener(this));
      this.syncingDialog.show();
    }
  }

  final void dismissSyncingDialog()
  {
    if (this.syncingDialog != null)
    {
      this.syncingDialog.dismiss();
      this.syncingDialog = null;
    }
  }

  /**
   * Asks whether to stop syncing; the dialog is not cancelable, so it only closes through a button
   * or dismissStopSyncDialog.
   */
  final void showStopSyncDialog()
  {
    dismissStopSyncDialog();
    if (isAdded())
    {
      this.stopSyncDialog = new SimpleDialog.SimpleDialogBuilder().setLeftText(getString(R.string.stop_sync_left_button)).setRightText(getString(R.string.stop_sync_right_button)).setMessage(getString(R.string.stop_sync_message)).setListener(new StopSyncDialogListener(this)).build(getActivity());
      this.stopSyncDialog.setCancelable(false);
      this.stopSyncDialog.show();
    }
  }

  final void dismissStopSyncDialog()
  {
    if (this.stopSyncDialog != null)
    {
      this.stopSyncDialog.dismiss();
      this.stopSyncDialog = null;
    }
  }

  /**
   * No-op when type 1 is already shown; otherwise highlights the article tab, greys the joke tab
   * with night or day colors, and rebuilds the list for type 1.
   */
  final void selectArticleTab()
  {
    if (this.currentType != 1)
    {
      if (NightModePrefs.getInstance().isNightMode())
      {
        this.articleTabText.setTextColor(getResources().getColor(R.color.like_text));
        this.articleTabIcon.setImageResource(R.drawable.collection_icon_article_h);
        this.jokeTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
        this.jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_nt);
      }
      else
      {
        this.articleTabText.setTextColor(getResources().getColor(R.color.like_text));
        this.articleTabIcon.setImageResource(R.drawable.collection_icon_article_h);
        this.jokeTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text));
        this.jokeTabIcon.setImageResource(R.drawable.collection_icon_joke);
      }
      this.currentType = 1;
      setupList();
    }
  }

  /**
   * Mirror of selectArticleTab for type 10.
   */
  final void selectJokeTab() {
    if (this.currentType != 10)
    {
      if (NightModePrefs.getInstance().isNightMode())
      {
        this.articleTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
        this.articleTabIcon.setImageResource(R.drawable.collection_icon_article_nt);
        this.jokeTabText.setTextColor(getResources().getColor(R.color.like_text));
        this.jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_h);
      }
      else
      {
        this.articleTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text));
        this.articleTabIcon.setImageResource(R.drawable.collection_icon_article);
        this.jokeTabText.setTextColor(getResources().getColor(R.color.like_text));
        this.jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_h);
      }
      this.currentType = 10;
      setupList();
    }
  }

  final void showDimOverlay()
  {
    // Removing first keeps at most one overlay on the decor view.
    hideDimOverlay();
    this.dimView = new View(getActivity());
    this.dimView.setBackgroundColor(1526726656);
    ((ViewGroup)getActivity().getWindow().getDecorView()).addView(this.dimView);
  }

  final void hideDimOverlay()
  {
    if (this.dimView != null)
    {
      ((ViewGroup)getActivity().getWindow().getDecorView()).removeView(this.dimView);
      this.dimView = null;
    }
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // Registration here is paired with unregister in onDetach, so events reach the fragment only
    // while attached.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    EventBus.getDefault().unregister(this);
  }

  // Remembers the position of the updated item so the list can scroll back to it.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent event) {
    if ((event == null) || (!(event instanceof ItemUpdateEvent))) {
      return;
    }
    // Channel type 10 is matched while type 1 is shown and 18 while type 10 is shown; events for
    // any other channel are ignored.
    int i = 10;
    if (this.currentType == 10) {
      i = 18;
    }
    if (((ItemUpdateEvent)event).getChannelType() != i) {
      return;
    }
    String docId = ((ItemUpdateEvent)event).getDocId();
    if (docId == null) {
      return;
    }
    boolean found = false;
    int index;
    // Scans forward from the current pending position until getItem4 returns null, e.g. pending 0
    // and a match at row 3 sets pending to 3; rows before the pending position are not checked.
    for (index = this.pendingScrollPosition; ; index++) {
      NewsItem3 item = this.adapter.getItem4(index);
      if (item == null) {
        break;
      }
      if (TextUtils.equals(item.docId, docId)) {
        found = true;
        break;
      }
    }
    if (found)
      this.pendingScrollPosition = index;
  }

  /**
   * Host callback fired after each enterEditMode and applyToolbarPadding.
   */
  public static abstract interface EditModeListener
  {
    public abstract void onEditModeChanged();
  }
}
