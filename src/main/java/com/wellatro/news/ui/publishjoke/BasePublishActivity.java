/*
 * A compose screen for publishing text with pictures; subclasses supply the final publish step.
 * onCreate reads the starting text from a URI query or the extras, builds the views, then reuses a
 * cached token or fetches a new one. Pictures returned by the picker become PublishItems marked as
 * uploading, and each one is queued on a nine-thread pool. Before upload, oversized files are
 * compressed. Publishing needs text or pictures, must not already be in progress and must have no
 * upload still running, and only then calls initToolbarContainer. picItems, contentText, token and
 * publishStatus are shared through public fields and static delegates with helper objects that are
 * built with this activity.
 */
package com.wellatro.news.ui.publishjoke;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActionReporter;
import unnamed.BitmapUtil;
import unnamed.ErrorReport;
import unnamed.ExitDialogListener;
import unnamed.ImageLoader;
import unnamed.ImageReadErrorTask;
import unnamed.ImageRequest;
import unnamed.BackClickListener;
import unnamed.ContentWatcher;
import unnamed.PicUploadTask;
import unnamed.PublishClickListener;
import unnamed.PublishConfigTask;
import unnamed.PublishImageAdapter;
import unnamed.PublishItem;
import unnamed.NightModePrefs;
import unnamed.TokenCallback;
import unnamed.ToastUtil;
import unnamed.UploadCallback;
import unnamed.UploadTask;
import unnamed.UserPreferences;

@NBSInstrumented
public abstract class BasePublishActivity extends HipuBaseAppCompatActivity {

  public static final String JOKE_PUBLISH_CONTENT_KEY = "joke_publish_content";
  /**
   * Matched in onActivityResult to recognise the picture picker's result.
   */
  public static final int REQUEST_CODE_SELECT_PICTURE = 0x101;

  /**
   * An enum for distinguishing our publish status.
   */
  public enum PublishStatus {
    /**
     * The Normal status
     */
    STATUS_NORMAL,

    /**
     * Publishing status
     */
    STATUS_PUBLISHING;
  }

  /**
   * An variable for distinguishing our publish status.
   */
  public PublishStatus publishStatus;

  /**
   * views for edit of content, image, and so on
   */
  private GridView gridView;
  public YdEditText editText;
  private YdTextView countView;
  private YdTextView btnPublish;
  private PublishImageAdapter picAdapter;

  /**
   * picture item
   */
  public List<PublishItem> picItems;

  /**
   * a {@link ExecutorService} to upload pictures
   */
  private ExecutorService uploadExecutor;

  /**
   * variable for holding content text
   */
  public String contentText;

  /**
   * variable for holding token of jokes
   */
  public String token;

  public boolean needsNightModeBar() {
    return false;
  }

  protected boolean isDefaultModeEnabled() {
    return false;
  }

  @Override
  public boolean implementTranslucentBarBaseOnBaseActivity() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jokepublish);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Must run before initViews, because initViews reads contentText and picItems, and parseIntent
    // is where picItems is created.
    parseIntent(getIntent());
    initViews(savedInstanceState);
    initToolbarViews();
  }

  @Override
  public void onDestroy() {
    // shutdown lets queued uploads run to completion but refuses new ones.
    uploadExecutor.shutdown();
    ImageLoader.release();
    super.onDestroy();
  }

  /**
   * Reuses the cached publish token unless it is missing or about to expire.
   */
  private void initToolbarViews() {
    boolean shouldFetchToken = true;
    String token = UserPreferences.getInstance().getJokePublishToken();
    // The cached value has the form token__expirySeconds. A value such as "abc__" splits into one
    // part, and a value with three parts also has the wrong count; both fall through to a fetch.
    if (!TextUtils.isEmpty(token) && token.contains("__")) {
      String[] values = token.split("__");
      if (values.length == 2) {
        try {
          // Treat the token as expired 8 seconds early.
          long expire = Integer.valueOf(values[1]);
          long now = System.currentTimeMillis() / 1000;
          if (now <= expire - 8) {
            this.token = values[0];
            shouldFetchToken = false;
          } else {
            shouldFetchToken = true;
          }
        } catch (NumberFormatException e) {
        }
      }
    }
    if (shouldFetchToken) {
      fetchPublishToken();
    }
  }

  public void fetchPublishToken() {
    // The TokenCallback bound to this activity receives the task's result.
    new PublishConfigTask(new TokenCallback(this)).dispatch();
  }

  /**
   * request result for pictures
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the picker's successful result that carries data is handled; other requests are
    // ignored.
    if (requestCode == REQUEST_CODE_SELECT_PICTURE && resultCode == RESULT_OK &&
            data != null) {
      Bundle b = data.getExtras();
      List<ImageRequest> requests = b.getParcelableArrayList("selected_pics");
      List<PublishItem> addedItems = new ArrayList<>();

      for (int i = 0; i < requests.size(); i++) {
        ImageRequest request = requests.get(i);
        PublishItem item = new PublishItem();
        item.type = PublishItem.ItemType.NORMAL;
        item.status = PublishItem.UploadStatus.STATUS_UPLOADING;
        item.sortOrder = request.source.index;
        // uploadPicture later uses this combined key as the path of the file to decode and upload.
        item.key = request.key + "/" + request.source.url;
        addedItems.add(item);
        // Kept in a separate list so that only the newly picked pictures are queued, and earlier
        // items are not uploaded again.
        picItems.add(item);
      }

      // Refresh data set at once and uploading in background.
      picAdapter.replaceItems(picItems);

      for (PublishItem item : addedItems) {
        // Uploads are queued after the adapter refresh, so the new items appear before any upload
        // finishes.
        uploadExecutor.execute(new UploadTask(this, item));
      }
    }
  }

  /**
   * <p>
   * Upload picture.
   * </p>
   *
   * @param item The picture to upload.
   */
  public void uploadPicture(PublishItem item) {

    // read the image bounds without decoding the pixels
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeFile(item.key, options);
    File file = new File(item.key);
    String path = null;
    // Compression is done if the image is wider than 600 px, taller than 1080 px, or larger than
    // 819200 bytes. For example, a 1200x800 image of 300 KB is compressed, while a 500x900 image
    // of 500 KB is sent as is. A file that cannot be decoded reports -1 sizes and length 0, so its
    // key is used unchanged.
    if (options.outWidth > 600 || options.outHeight > 1080 || file.length() > 1024 * 800) {
      path = BitmapUtil.compress(item.key, 600, 1080, 1024 * 800);
    } else {
      path = item.key;
    }

    if (!TextUtils.isEmpty(path)) {
      new PicUploadTask(path, token, new UploadCallback(this, item)).dispatch();
    } else {
      // The error task is posted to the main thread, so this method can be called from an upload
      // worker.
      runOnUiThread(new ImageReadErrorTask(this));
      ErrorReport.report("pic file path is empty after compress!");
    }
  }

  protected void initViews(Bundle savedInstanceState) {
    TextView titleView = (TextView) findViewById(R.id.title_view);
    btnPublish = (YdTextView) findViewById(R.id.right_button);
    titleView.setText(getResources().getString(R.string.joke_publish_title));
    btnPublish.setText(getResources().getString(R.string.joke_publish_btn_publish));
    btnPublish.setOnClickListener(new PublishClickListener(this));

    // handle clicks on the toolbar navigation button
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new BackClickListener(this, true));

    editText = (YdEditText) findViewById(R.id.edit_jokepublish_content);
    countView = (YdTextView) findViewById(R.id.txt_jokepublish_count);

    gridView = (GridView) findViewById(R.id.grid_jokepublish_pics);
    picAdapter = new PublishImageAdapter(this, R.layout.item_ugcpublish, getPageEnumId());
    gridView.setAdapter(picAdapter);

    editText.setAbsorbBackEvent(true);
    // Colors the publish button blue when there is text or a picture, otherwise the day or night
    // grey.
    adjustToolbarPadding();
    // Prefilled text goes through the same count check that typing triggers, so it is capped at
    // 300 characters.
    if (!TextUtils.isEmpty(contentText)) {
      editText.setText(contentText);
      bindSwipeBackListener();
    }
    picAdapter.notifyDataSetChanged();

    editText.addTextChangedListener(new ContentWatcher(this));
    // Nine core threads equal to the maximum, with an unbounded queue, so extra uploads wait and
    // the zero keep-alive never retires a thread. Created here because onActivityResult and
    // onDestroy both use it.
    uploadExecutor = new ThreadPoolExecutor(9, 9, 0, TimeUnit.NANOSECONDS,
            new LinkedBlockingQueue<Runnable>());
  }

  private void adjustToolbarPadding() {
    if (editText.length() > 0 || picItems.size() > 0) {
      btnPublish.setTextColor(getResources().getColor(R.color.text_blue));
    } else {
      boolean isNightMode = NightModePrefs
              .getInstance().isNightMode();
      btnPublish.setTextColor(isNightMode ? getResources().getColor(R.color.content_other_text_nt)
              : getResources().getColor(R.color.content_other_text));
    }
  }

  private void bindSwipeBackListener() {
    // Counts from contentText, not the editor. For example, 320 characters shows -20, trims the
    // text to 300, moves the cursor to the end and shows the limit toast. Exactly 300 shows 0 and
    // the toast, with no trim.
    int size = (300 - contentText.length());
    countView.setText(String.valueOf(size));
    if (size <= 0) {
      countView.setText(String.valueOf(size));
      if (size < 0) {
        editText.setText(contentText.substring(0, 300));
        // set the cursor location in the text of last
        editText.setSelection(editText.length());
      }
      ToastUtil.show(R.string.joke_publish_edit_maximize, true);
    }
    adjustToolbarPadding();
  }

  /**
   * <p>
   * Parse the Intent.
   * </p>
   *
   * @param intent The Intent to parse.
   */
  protected void parseIntent(Intent intent) {
    // Set before the null check so that every path leaves a non-null list and the normal status.
    picItems = new ArrayList<>();
    publishStatus = PublishStatus.STATUS_NORMAL;
    if (intent == null) {
      return;
    }

    Uri uri = intent.getData();
    Bundle bundle = intent.getExtras();
    // A data URI takes precedence: when one is present the extras are not read and onParseExtras
    // is not called.
    if (uri != null) {
      // load data from uri
      Set<String> queries = uri.getQueryParameterNames();
      if (queries.contains("content")) {
        contentText = uri.getQueryParameter("content");
      }
    } else if (bundle != null) {
      // load data from bundle
      if (bundle.containsKey(JOKE_PUBLISH_CONTENT_KEY)) {
        contentText = bundle.getString(JOKE_PUBLISH_CONTENT_KEY);
      }

      // load other data in bundle
      onParseExtras(bundle);
    }
  }

  /**
   * load other data in bundle
   */
  protected void onParseExtras(Bundle extras) {
    // Override me for specified activity.
  }

  @Override
  public void onBackPressed() {
    contentText = editText.getEditableText().toString();
    // With no text and no pictures the keyboard is hidden and the screen closes at once; otherwise
    // the quit is confirmed through a dialog.
    boolean noContent = TextUtils.isEmpty(contentText) && picItems.size() == 0;
    if (noContent) {
      initCoverContainer();
      finish();
    } else {
      new SimpleDialog.SimpleDialogBuilder()
              .setMessage(getResources().getString(R.string.joke_publish_quit_confirm))
              .setGravity(Gravity.CENTER_HORIZONTAL)
              .setLeftText(getResources().getString(R.string.quit))
              .setRightText(getResources().getString(R.string.alert_app_delete_cancel))
              .setListener(new ExitDialogListener(this)).build(this).show();
    }
  }

  /**
   * <p>
   * The delete action.
   * </p>
   *
   * @param item the picture item to deleted
   */
  public void handleDeleteSuccess(PublishItem item) {
    // Ignores items not in the list. The CancelUploadPic action is reported only for a picture
    // that had already uploaded successfully. The adapter is not refreshed here.
    if (item != null && picItems != null && picItems.contains(item)) {
      picItems.remove(item);
      if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_SUCC) {
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(getPageEnumId())
                .setCard(Card.cardUnknown)
                .setActionId("CancelUploadPic")
                .send();
      }
    }
  }

  /**
   * Validates the input and starts publishing once all pictures are uploaded.
   */
  private void shouldUseAltTheme() {
    contentText = editText.getEditableText().toString();
    // The empty check comes first and shows a toast; a publish already in progress returns
    // silently so that repeated taps do nothing.
    boolean noContent = TextUtils.isEmpty(contentText) && picItems.size() <= 0;
    if (noContent) {
      ToastUtil.show(R.string.joke_publish_publish_empty_content, false);
      return;
    }
    if (publishStatus == PublishStatus.STATUS_PUBLISHING) {
      return;
    }
    boolean allUploaded = allPicturesUploaded();
    if (!allUploaded) {
      ToastUtil.show(R.string.joke_publish_publish_picture_uploading, false);
      return;
    }
    initToolbarContainer();
    // The status changes only after initToolbarContainer returns.
    publishStatus = PublishStatus.STATUS_PUBLISHING;
  }

  /**
   * The subclass's publish step, called only after the checks in shouldUseAltTheme pass.
   */
  protected abstract void initToolbarContainer();

  /**
   * <p>
   * To check whether all the picture is Uploaded.
   * </p>
   *
   * @return The flag.
   */
  private boolean allPicturesUploaded() {
    for (PublishItem item : picItems) {
      // Only items still uploading block publishing; items in any other status, including a failed
      // upload, count as done, and an empty list passes.
      if (item.status == PublishItem.UploadStatus.STATUS_UPLOADING) {
        return false;
      }
    }
    return true;
  }

  public void initCoverContainer() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Hides the soft keyboard opened for the editor before the screen closes.
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /**
   * return a {@link PublishImageAdapter} instance
   */
  public static PublishImageAdapter getPicAdapter(BasePublishActivity activity) {
    return activity.picAdapter;
  }

  /**
   * refresh publish button color
   */
  public static void refreshPublishButton(BasePublishActivity activity) {
    activity.adjustToolbarPadding();
  }

  /**
   * validate the input and publish
   */
  public static void publishIfValid(BasePublishActivity activity) {
    activity.shouldUseAltTheme();
  }

  /**
   * refresh count view
   */
  public static void refreshCountView(BasePublishActivity activity) {
    activity.bindSwipeBackListener();
  }

}
