/*
 * Binds the locally stored feedback chat history, read through a cursor, to a list. Each row's
 * message type picks one of four layouts. Sent rows get a clickable image and other rows get text
 * whose http/https links open in an in-app web view. A time header is shown only where the day
 * changes from the previous row. The parsed dates come from a single shared formatter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every row is rebuilt from the cursor with ReadHistory.fromCursor. Its type field drives both
 * layout choice and view recycling.
 */
public class FeedbackMessageAdapter extends CursorAdapter {

    /**
     * Set through setImageClickListener and passed to FeedbackImageClickListener through this
     * adapter.
     */
    public interface  ImageClickCallback{
        void showImagePopup(ImageView rawView);
    }

    ImageClickCallback listener;
    public void setImageClickListener(ImageClickCallback listener){
        this.listener=(listener);
    }
    private Activity activity;

    /**
     * The false flag turns off auto-requery; refresh swaps in a fresh cursor instead.
     */
    public FeedbackMessageAdapter(Activity activity, Cursor cursor) {
        super(activity, cursor, false);
        this.activity = activity;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        ChatMessage msg = ReadHistory.fromCursor(cursor);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view;
        // Types 0 to 3 map to text sent, image sent, text received and image received layouts. Any
        // other value falls back to the received-text layout.
        switch (msg.type) {
            case 0:
                view = inflater.inflate(R.layout.feedback_text_send_item, viewGroup, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.feedback_image_send_item, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.feedback_text_receive_item, viewGroup, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.feedback_image_receive_item, viewGroup, false);
                break;
            default:
                view = inflater.inflate(R.layout.feedback_text_receive_item, viewGroup, false);
        }
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ChatMessage msg = ReadHistory.fromCursor(cursor);
        YdNetworkImageView imvProfile = (YdNetworkImageView) view.findViewById(R.id.imv_profile);
        imvProfile.setImageUrl(msg.profileUrl, 3, true);
        imvProfile.setDefaultImageResId(R.drawable.weibo_icon);
        // Sent rows bind the image view and get a click listener. All other rows route their text
        // through linkifyText.
        if (msg.isSent()) {
            YdNetworkImageView imvMessage = (YdNetworkImageView) view.findViewById(R.id.imv_message);
            imvMessage.setImageUrl(msg.image, 0, true);
            imvMessage.setOnClickListener(new FeedbackImageClickListener(this));
        } else {
            linkifyText((TextView) view.findViewById(com.wellatro.ad.R.id.txv_message), msg.text);
        }
        TextView txvTime = (TextView) view.findViewById(R.id.txv_time);
        SimpleDateFormat sdf;
        Date d1 = parseDate(msg.date);
        // The first row (position 0) never shows a time header.
        int curPosition = cursor.getPosition();
        if (curPosition > 0) {
            Date d2 = parseDate(getMessage(curPosition - 1).date);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(d1);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(d2);
            int _y1 = c1.get(Calendar.YEAR), _d1 = c1.get(Calendar.DAY_OF_YEAR);
            int _y2 = c2.get(Calendar.YEAR), _d2 = c2.get(Calendar.DAY_OF_YEAR);
            // day changed
            if (_y1 != _y2 || _d1 != _d2) {
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
                txvTime.setText(sdf.format(d1));
                txvTime.setVisibility(View.VISIBLE);
            } else
                txvTime.setVisibility(View.GONE);
        } else
            txvTime.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int i) {
        // The returned type must stay within 0 to 3 to fit getViewTypeCount.
        return getMessage(i).type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Closes the current cursor, then loads every stored message into a new one.
     */
    protected void refresh() {
        Cursor c = getCursor();
        if (c != null)
            c.close();
        changeCursor(ReadHistory.queryAll());
    }

    public ChatMessage getMessage(int position) {
        return ReadHistory.fromCursor((Cursor) getItem(position));
    }

    private static volatile SimpleDateFormat dateFormat = null;
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the PRC time zone, creating the formatter once with
     * double-checked locking. On a ParseException it prints the trace and returns null.
     */
    public static Date parseDate(String dt) {
        if (dateFormat == null) {
            synchronized (DateUtil.class) {
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("PRC"));
                }
            }
        }
        Date theDate = null;
        try {
            theDate = dateFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return theDate;
    }

    private void linkifyText(TextView txv, String s) {
        int start = 0;
        ArrayList<String> urls = new ArrayList<String>();
        int end;

        while (start < s.length()) {
            int st = s.indexOf("http://", start);
            if (st == -1)
                break;
            for (end = st; end < s.length(); ++end) {
                char ch = s.charAt(end);
                if (ch == ' ' || ch > 255) { // a space or a character beyond Latin-1 ends the url
                    urls.add(s.substring(st, end));
                    break;
                }
            }
            if (end == s.length())
                urls.add(s.substring(st, end));
            // Resuming at the terminator lets the next indexOf search continue after this URL.
            start = end;
        }

        start = 0;
        while (start < s.length()) {
            int st = s.indexOf("https://", start);
            if (st == -1)
                break;
            for (end = st; end < s.length(); ++end) {
                char ch = s.charAt(end);
                if (ch == ' ' || ch > 255) { // a space or a character beyond Latin-1 ends the url
                    urls.add(s.substring(st, end));
                    break;
                }
            }
            if (end == s.length())
                urls.add(s.substring(st, end));
            start = end;
        }

        for (int i = 0; i < urls.size(); ++i) {
            String url = urls.get(i);
            try {
                new URL(url);
            } catch (MalformedURLException e) {
                // Stepping i back keeps the next element from being skipped after the removal.
                urls.remove(i);
                --i;
            }
        }

        if (urls.isEmpty())
            txv.setText(s);
        else {
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            for (String url : urls) {
                // indexOf finds the first place the URL text appears in s.
                int st = s.indexOf(url);
                builder.setSpan(new LinkSpan(url), st, st + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txv.setText(builder);
            // Without LinkLinkMovementMethod the spans would draw but not respond to taps.
            txv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Closes the adapter's cursor without replacing it.
     */
    public void closeCursor() {
        Cursor c = getCursor();
        if (c != null)
            c.close();
    }

    @NBSInstrumented
    static class LinkSpan extends ClickableSpan {

        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            Intent intent = new Intent(view.getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", url);
            view.getContext().startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(HipuApplication.getInstanceApplication().getResources().getColor(com.wellatro.ad.R.color.link_text));
            ds.setUnderlineText(true);
        }
    }
}
