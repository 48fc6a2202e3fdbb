/*
 * OK button of the open-document dialog. It reads the typed document id and, when that id is
 * non-empty, asks the presenter's view to start NewsActivity for it, with a boolean extra asking
 * for the document to be opened through the internal server.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellatro.news.ui.content.NewsActivity;

class OpenDocConfirmListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;
    final EditText input;

    OpenDocConfirmListener(TestPagePresenter presenter, EditText input) {
        this.presenter = presenter;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String docId = input.getText().toString();
        // An empty id starts nothing.
        if (!TextUtils.isEmpty(docId)) {
            Intent intent = new Intent((Context)presenter.view, NewsActivity.class);
            intent.putExtra("docid", docId);
            intent.putExtra("testOpenDocWithInternalServer", true);
            presenter.view.startActivityProxy(intent);
        }
    }
}
