/*
 * Shows a popup at the bottom-left of the screen where the user picks or types tags for one
 * favorited document, then sends the highlighted tag names to the server. The popup acts as its
 * own presenter and view. start() shows the window and loads tags from the ObservableApiTask,
 * either at once or later through PopupDataObserver, which calls populateTags. Typed names flow
 * through setPendingTag and addTag into the shared tags list. onConfirmClick dismisses the window,
 * gathers the highlighted entries and calls UserApi.updateLikes with a TagAddCallback.
 * PopupDismissHandler sets the dismissed flag, which stops any later display calls.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popup for adding tags to a favorited document.
 */

public class FavoriteTagPopup implements TagContract.Presenter, TagContract.View2
  {
  /**
   * Set by PopupDismissHandler and checked by showPopup and showTags. Once it is true, data that
   * arrives late no longer touches the view.
   */
  volatile boolean dismissed = false;

  /**
   * Favorite uid read from the loaded JSON in populateTags. onConfirmClick sends it as the only
   * document id. If it is empty, populateTags shows an error toast instead of the tags.
   */
  private String uid;
  public Activity activity;
  /**
   * Tags shown in the popup. populateTags rebuilds this list, and addTag and onConfirmClick insert
   * at index 0. Each entry's highlighted flag decides whether it is sent on confirm.
   */
  public List<FavoriteEntry> tags = new ArrayList<>();
  AddTagsPopupBinding binding;
  private TagsViewBinder presenterHelper;
  private TagSelectionState adapter;
  PopupWindow.OnDismissListener dismissListener;
  private boolean isLoggedIn;
  PopupWindow popupWindow;
  private String pendingTag;
  String docId;

  /**
   * Supplies the favorite's JSON. If its result is not ready yet, showAndLoad registers an
   * observer on it.
   */
  ObservableApiTask dataSource;
  
  @Override
  public void setPresenter (TagContract.Presenter presenter)
    {
    bindPresenter(presenter);
    }
  
  public FavoriteTagPopup(Activity activity,
                          String docId,
                          ObservableApiTask dataSource,
                          PopupWindow.OnDismissListener listener)
    {
    this.activity = activity;
    this.dataSource = dataSource;
    isLoggedIn = NightModePrefs.getInstance().isNightMode();
    dismissListener = listener;
    this.docId = docId;
    
    // Prepare outbound handlers
    presenterHelper = new TagsViewBinder(this, this);
    
    // Prepare binding model
    adapter = new TagSelectionState(AppContext.getContext(), null);
    
    // Inflate the popup layout from the activity
    binding = DataBinder.inflate(LayoutInflater.from(activity), R.layout.popupwindow_add_tags_for_favorite_in_content, null, false);
    binding.setViewModel(presenterHelper);
    binding.setPresenter(this); // callback methods
    binding.setItem(adapter); // This is "item" entry
    binding.executePendingBindings();
    
    // Popup wraps its content and has no frame
    popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The popup is outside-touchable and focusable so a tap outside closes it and the tag input
    // can take focus. The input-method settings let the soft keyboard show and resize the window.
    // The transparent background drawable leaves no frame.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    // Every dismissal runs PopupDismissHandler, which marks this popup dismissed and forwards the
    // event to dismissListener.
    popupWindow.setOnDismissListener(new PopupDismissHandler(this));
    binding.executePendingBindings();
    }
  
  public void show ()
    {
    start();
    }
  
  /**
   * Ignores its argument, so setPresenter has no effect.
   */
  public void bindPresenter (TagContract.Presenter presenter)
    {
    // This popup is its own presenter
    }
  
  @Override
  public boolean isAlive()
    {
    return false;
    }
  
  /**
   * Sets the selection state's editing flag to isLoading, then shows the window anchored to the
   * decor view at the bottom-left with no offset. Does nothing once dismissed.
   */
  public void showPopup (boolean isLoading)
    {
    if (dismissed)
      return;
    adapter.setEditing(isLoading);
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
    }

  @Override
  public void showTags (List<FavoriteEntry> tags)
    {
    if (dismissed)
      return;
    adapter.setTags(tags);
    }
  
  /**
   * Keeps the typed name both as the adapter's keyword and as pendingTag; onConfirmClick later
   * turns pendingTag into a highlighted entry.
   */
  public void setPendingTag (String tagname)
    {
    adapter.setKeyword(tagname);
    pendingTag = tagname;
    }
  
  /**
   * If an existing tag matches the name ignoring case, it is highlighted instead of creating a new
   * one. An empty name returns at once; every other path ends by clearing the keyword.
   */
  public void addTag (String tag)
    {
    boolean createNewTag = true;
    if (TextUtils.isEmpty(tag))
      return;
    
    if (tags != null && tags.size() > 0)
      for (FavoriteEntry t : tags)
        if (t.text.equalsIgnoreCase(tag))
          {
          // Already present, select it
          t.highlighted = true;
          createNewTag = false;
          break;
          }
    
    if (createNewTag && tags != null)
      {
      // The notices depend on the exact current size. At 19 and at 29 a toast is shown and
      // creation still goes ahead. At 30 the keyword is cleared and nothing is added. For example,
      // with 19 tags a new name shows the first toast and leaves 20 tags.
      if (tags.size() == 19)
        ToastUtil.show("您已有20个标签，最多还能再创建10个哦", true);
      else if (tags.size() == 29)
        ToastUtil.show("您的标签数已达上限，暂不支持再创建了哦", true);
      else if (tags.size() == 30)
        {
        ToastUtil.show("创建失败，您的标签数已达上限", true);
        adapter.setKeyword((String) null);
        return;
        }
      }
    
    if (createNewTag)
      {
      FavoriteEntry newTag = new FavoriteEntry(tag);
      newTag.highlighted = true;
      tags.add(0, newTag);
      adapter.onSelectionChanged(true);
      // When the new entry is the only one in the list, the selection state's total is also
      // incremented.
      if (tags.size() == 1)
        adapter.incrementTotal();
      }
    adapter.setKeyword((String) null);
    }

  @Override
  public void start ()
    {
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
    showAndLoad();
    }

  /**
   * Enters the loading state, then fills the tags at once if the task already holds a result.
   * Otherwise PopupDataObserver calls populateTags when the task emits.
   */
  public void showAndLoad ()
    {
    showPopup(true);
    if (dataSource.getResult() != null)
      populateTags(dataSource);
    else
      dataSource.setObserver(new PopupDataObserver(this));
    }

  /**
   * Leaves the loading state and rebuilds tags from the task's JSON. A null JSON shows an empty
   * list; otherwise the uid and each non-empty tagname under usertags are read.
   */
  void populateTags (ObservableApiTask dataSource)
    {
    showPopup(false);
    tags.clear();
    JSONObject json = dataSource.getJson();
    if (json == null)
      showTags(tags);
    else
      {
      try
        {
        // A JSONException here or inside the loop is only printed, which leaves tags with the
        // entries read before the failure.
        uid = json.getString("uid");
        JSONArray jsonArray = json.getJSONArray("usertags");
        if (jsonArray != null && jsonArray.length() != 0)
          {
          for (int i = 0; i < jsonArray.length(); i++)
            {
            JSONObject entry = jsonArray.getJSONObject(i);
            String tag = entry.getString("tagname");
            if (!TextUtils.isEmpty(tag))
              tags.add(new FavoriteEntry(tag));
            }
          }
        }
      catch (JSONException e)
        {
        e.printStackTrace();
        }
      
      // When uid is empty, an error toast is shown and the tag list is not displayed.
      if (TextUtils.isEmpty(uid))
        ToastUtil.show("收藏返回结果有误，请稍后再试试看!",false);
      else
        showTags(tags);
      }
    }
  
  /*** CALLBACKS ***/

  public void onCancelClick (View view)
    {
    if (popupWindow != null)
      popupWindow.dismiss();
    }
  
  /**
   * Dismisses first, then sends the request. If pendingTag is set, it is first added as a
   * highlighted entry at index 0.
   */
  public void onConfirmClick (View view)
    {
    if (popupWindow != null)
      popupWindow.dismiss();
    
    // If we added a new tag, it is in 'pendingTag'.  Unhighlight dups
    if (!TextUtils.isEmpty(pendingTag))
      {
      FavoriteEntry newTag = new FavoriteEntry(pendingTag);
      newTag.highlighted = true;
      tags.add(0, newTag);
      // Clears the highlight on the first older entry with the same text so the name is sent once.
      // Example: [A highlighted, B] with pendingTag "a" becomes [a highlighted, A highlighted, B];
      // then A is unhighlighted and only "a" is sent.
      for (int i = 1; i < tags.size(); i++)
        {
        FavoriteEntry tag = tags.get(i);
        if (tag.highlighted
            && !TextUtils.isEmpty(tag.text)
            && tag.text.equalsIgnoreCase(pendingTag))
          {
          tag.highlighted = false;
          break;
          }
        }
      }
    
    // The request carries the single favorite uid and every highlighted tag name. The
    // semicolon-joined form is kept only for TagAddCallback's success report.
    List<String> docIds = new ArrayList<>();
    docIds.add(uid);
    List<String> addTags = new ArrayList<>();
    for (FavoriteEntry tag : tags)
      if (tag.highlighted)
        addTags.add(tag.text);
    final String tagsDone = TextUtils.join(";", addTags);
    
    UserApi.updateLikes(docIds, addTags, null, new TagAddCallback(this, tagsDone));
    }
  }
