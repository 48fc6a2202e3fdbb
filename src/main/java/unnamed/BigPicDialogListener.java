/*
 * Handles the big-picture prompt dialog that the fragment's updateEmptyView builds. The onShow
 * callback dismisses the dialog, opens the NavTarget from the host activity, and reports event
 * 1902 with the target's type and data plus a "yes" analytics pair. The host activity must
 * implement PageEnumSource for the cast. onDismiss only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;

import com.wellatro.news.ui.widgets.dialog.BigPicPromptDialog;

class BigPicDialogListener implements BigPicPromptDialog.Callback2 {
    final NewsListFragment fragment;
    final NavTarget navTarget;

    BigPicDialogListener(NewsListFragment fragment, NavTarget navTarget) {
        this.fragment = fragment;
        this.navTarget = navTarget;
    }

    @Override
    public void onShow(Dialog dialog) {
        dialog.dismiss();
        navTarget.launch(fragment.getActivity());
        ContentValues values = new ContentValues();
        values.put("type", navTarget.type);
        values.put("data", navTarget.value);
        EventReporter.reportEvent(1902,
                ((PageEnumSource) fragment.getActivity()).getPageEnumId(), (NewsItem2) null, (String) null, values);
        AnalyticsHelper.trackEventPair(fragment.getActivity(), "showBeautyDlg", "action", "yes");
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
