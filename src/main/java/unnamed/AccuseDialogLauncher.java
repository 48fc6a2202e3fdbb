/*
 * Opens the report dialog with a ReportSelectionListener that holds the reply flag and both ids,
 * so picking a reason sends a report for that item.
 */
package unnamed;

import android.content.Context;

public class AccuseDialogLauncher {

  public static void showAccuseDialog(Context context,
                                      boolean showUITips4Comment,
                                      String id,
                                      String docid) {
    AccuseDialog accuseDialog = new AccuseDialog(context);
    ReasonSelectListener reasonSelectListener =
            new ReportSelectionListener(showUITips4Comment, id, docid);
    accuseDialog.setReasonListener(reasonSelectListener);
    accuseDialog.show();
  }
}
