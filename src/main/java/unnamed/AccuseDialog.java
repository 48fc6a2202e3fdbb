/*
 * Builds and shows a dialog that lists four report reasons read from string resources, so the user
 * can pick one. setup picks a day or night layout, sizes the window and binds the reasons to the
 * list through a SimpleAdapter. It also attaches the list and cancel listeners. A tap on a reason
 * goes to ReasonItemClickListener, which passes the tap's position and text to reasonListener and
 * then dismisses the dialog. reasonListener is read at tap time, so setReasonListener may be
 * called before or after show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccuseDialog {

  /**
   * 理由列表
   */
  private String[] reasons;

  Dialog dialog;

  ReasonSelectListener reasonListener;

  private TextView titleView;

  private ListView reasonList;

  private SimpleAdapter adapter;

  private Context context;

  public AccuseDialog(Context context) {
    Resources res = context.getResources();
    reasons = new String[] {
      res.getString(R.string.accuse_dialog_reason_porn),
      res.getString(R.string.accuse_dialog_reason_ad),
      res.getString(R.string.accuse_dialog_reason_assault),
      res.getString(R.string.accuse_dialog_reason_politics),
    };
    setup(context, reasons);
  }

  private void setup(Context context, String[] reasons) {
    this.context = context;
    this.reasons = reasons;

    dialog = new Dialog(context, R.style.simplelistdialog);

    int contentViewId = NightModePrefs.getInstance().isNightMode()
      ? R.layout.dialog_accuse_nt : R.layout.dialog_accuse;
    dialog.setContentView(contentViewId);

    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // The dialog is 80% of the screen width, truncated to int; a 1080-pixel screen gives 864.
    final double width = HipuApplication.getInstance().mScreenWidth * 0.8;
    params.width = (int) width;
    window.setAttributes(params);

    titleView = (TextView)dialog.findViewById(R.id.txt_accuse_dialog_title);
    TextView cancelButton = (TextView)dialog.findViewById(R.id.txt_accuse_dialog_cancel);
    reasonList = (ListView)dialog.findViewById(R.id.listview_dialog);

    // "item" is the key that buildReasonList stores each reason under, and the two must match for
    // the row text view to get the reason.
    adapter = new SimpleAdapter(
      context, buildReasonList(reasons),
      R.layout.item_dialog_simplelist,
      new String[]{"item"},
      new int[]{R.id.txt_simplelistdlg_item});

    reasonList.setAdapter(adapter);
    reasonList.addOnLayoutChangeListener(
            new ReasonListLayoutListener(this));
    reasonList.setOnItemClickListener(new ReasonItemClickListener(this, reasons));

    String accuseDialogTitle = context.getResources().getString(R.string.accuse_dialog_title);
    titleView.setText(accuseDialogTitle);

    String cancelTips = context.getResources().getString(R.string.accuse_dialog_cancel);
    cancelButton.setText(cancelTips);

    cancelButton.setOnClickListener(new AccuseCancelClickListener(this));
  }

  /**
   * Replaces the default title set in setup, so it takes effect only when called after
   * construction.
   */
  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void show() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }

  public void setReasonListener(ReasonSelectListener listener) {
    reasonListener = listener;
  }

  /**
   * Wraps each reason in a one-entry map keyed "item", keeping array order, because SimpleAdapter
   * takes a list of maps.
   */
  private ArrayList<HashMap<String,String>> buildReasonList(String[] reasons) {
    ArrayList<HashMap<String, String>> reasonArray = new ArrayList<HashMap<String, String>>();

    for(int i=0; i<reasons.length; i++) {
      HashMap<String, String> entry = new HashMap<String,String>();
      entry.put("item", reasons[i]);
      reasonArray.add(i, entry);
    }

    return reasonArray;
  }

}
