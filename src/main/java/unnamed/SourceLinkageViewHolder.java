/*
 * Shows a joke's text in a row. onClick opens the joke's source URL in the in-app web view with
 * the joke's logmeta and impid attached. sendSelectionToHandler passes any text selected in the
 * row to a given Handler as a string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class SourceLinkageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG = SourceLinkageViewHolder.class.getSimpleName();

    private TextView contentText;
    private Joke item;

    public SourceLinkageViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        contentText.setTextSize(HipuApplication.getInstance().getListTextSize());
    }

    public void bind(Joke joke) {
        if (joke != null) {
            item = joke;
            contentText.setText(item.content);
        }
    }

    private void openSourceLink(String link) {
        Log.v(TAG, "show source linkage:" + link);
        if (!TextUtils.isEmpty(link)) {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Nothing opens before a bind or when the URL is empty.
        if (item != null) {
            openSourceLink(item.url);
        }
    }

    public void sendSelectionToHandler(Handler h) {
        // Selection offsets are -1 when there is no selection, and min and max handle either
        // order, so start 12 and end 4 give the text from 4 to 12.
        if (-1 != contentText.getSelectionStart() && -1 != contentText.getSelectionEnd()) {
            String selectionString = contentText.getText().
                    subSequence(Math.min(contentText.getSelectionStart(), contentText.getSelectionEnd()),
                            Math.max(contentText.getSelectionStart(), contentText.getSelectionEnd())).toString();
            Message message = h.obtainMessage();
            message.obj = selectionString;
            // dispatchMessage handles the message at once on the calling thread instead of queuing
            // it.
            h.dispatchMessage(message);
        }
    }
}
