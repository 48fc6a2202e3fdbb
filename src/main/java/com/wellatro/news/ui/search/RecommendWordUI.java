/*
 * Shows a header of up to ten ranked recommended Channels under a keyword title, and requests
 * those recommendations. requestRecommend first calls the listener's onLoaded(true). It then runs
 * a ChannelAddMessage with the "search" source, the current group ids, the keyword, the type and a
 * limit of recommendCount, wrapped in a RecommendWordCallback that holds this view and the
 * listener. setData hides the header content when there are fewer than two results. Otherwise it
 * fills each slot with a name, a tag and the click listener, and hides separator lines according
 * to how many results came back.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.Channel;
import unnamed.ChannelAddMessage;
import unnamed.CommonBusinessModule;
import unnamed.RecommendWordCallback;

public class RecommendWordUI extends LinearLayout {

    /**
     * inflate with attachToRoot true returns this layout itself, so lookups through headerView
     * search the whole view hierarchy.
     */
    private View headerView;
    /**
     * Matches the ten rank slots that setData can fill.
     */
    private final int recommendCount = 10;//the request count of recommend


    public interface RecommendWordListener{
        void onResult(List<Channel> result);
        void onLoaded(boolean firstLoad);
    }

    public RecommendWordUI(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateHeader(context);
    }


    public RecommendWordUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateHeader(context);
    }

    public RecommendWordUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHeader(context);
    }

    public RecommendWordUI(Context context) {
        super(context);
        inflateHeader(context);
    }

    private void inflateHeader(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.search_recommend_header, this, true);
    }

    public void setData(List<Channel> result, boolean firstLoad, String keyword, OnClickListener clickListener) {
        // Fewer than two results, including null and empty lists, hides only the content. The
        // slots keep whatever they showed before.
        if (result == null || result.isEmpty() || result.size() < 2) {
            headerView.findViewById(R.id.search_recommend_header_content).setVisibility(GONE);
            return;
        }
        headerView.findViewById(R.id.search_recommend_header_content).setVisibility(VISIBLE);

        ((TextView) headerView.findViewById(R.id.txv_recommend_title)).setText(keyword);


        // Each slot shows the name of result i-1 and keeps that Channel as its tag. Empty slots
        // clear their text, tag and click listener.
        TextView txv01 = (TextView) headerView.findViewById(R.id.txv_rank_1);
        if (result.size() >= 1) {
            txv01.setText(result.get(0).name);
            txv01.setTag(result.get(0));
            txv01.setOnClickListener(clickListener);
        } else {
            txv01.setText(null);
        }

        TextView txv02 = (TextView) headerView.findViewById(R.id.txv_rank_2);
        if (result.size() >= 2) {
            txv02.setText(result.get(1).name);
            txv02.setTag(result.get(1));
            txv02.setOnClickListener(clickListener);
        } else {
            txv02.setText(null);
            // Together, the branches below hide line2 unless there are at least 4 results, line3
            // unless at least 6, line4 unless at least 8 and line5 unless 10. For example, 7
            // results leave line2 and line3 shown and hide line4 and line5.
            headerView.findViewById(R.id.line2).setVisibility(GONE);
            headerView.findViewById(R.id.line3).setVisibility(GONE);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv03 = (TextView) headerView.findViewById(R.id.txv_rank_3);
        if (result.size() >= 3) {
            txv03.setText(result.get(2).name);
            txv03.setTag(result.get(2));
            txv03.setOnClickListener(clickListener);
        } else {
            txv03.setText(null);
            txv03.setTag(null);
            txv03.setOnClickListener(null);
            headerView.findViewById(R.id.line2).setVisibility(GONE);
            headerView.findViewById(R.id.line3).setVisibility(GONE);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv04 = (TextView) headerView.findViewById(R.id.txv_rank_4);
        if (result.size() >= 4) {
            txv04.setText(result.get(3).name);
            txv04.setTag(result.get(3));
            txv04.setOnClickListener(clickListener);
        } else {
            txv04.setText(null);
            txv04.setTag(null);
            txv04.setOnClickListener(null);
            headerView.findViewById(R.id.line2).setVisibility(GONE);
            headerView.findViewById(R.id.line3).setVisibility(GONE);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv05 = (TextView) headerView.findViewById(R.id.txv_rank_5);
        if (result.size() >= 5) {
            txv05.setText(result.get(4).name);
            txv05.setTag(result.get(4));
            txv05.setOnClickListener(clickListener);
        } else {
            txv05.setText(null);
            txv05.setTag(null);
            txv05.setOnClickListener(null);
            headerView.findViewById(R.id.line3).setVisibility(GONE);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv06 = (TextView) headerView.findViewById(R.id.txv_rank_6);
        if (result.size() >= 6) {
            txv06.setText(result.get(5).name);
            txv06.setTag(result.get(5));
            txv06.setOnClickListener(clickListener);
        } else {
            txv06.setText(null);
            txv06.setTag(null);
            txv06.setOnClickListener(null);
            headerView.findViewById(R.id.line3).setVisibility(GONE);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv07 = (TextView) headerView.findViewById(R.id.txv_rank_7);
        if (result.size() >= 7) {
            txv07.setText(result.get(6).name);
            txv07.setTag(result.get(6));
            txv07.setOnClickListener(clickListener);
        } else {
            txv07.setText(null);
            txv07.setTag(null);
            txv07.setOnClickListener(null);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
        }

        TextView txv08 = (TextView) headerView.findViewById(R.id.txv_rank_8);
        if (result.size() >= 8) {
            txv08.setText(result.get(7).name);
            txv08.setTag(result.get(7));
            txv08.setOnClickListener(clickListener);
        } else {
            txv08.setText(null);
            txv08.setTag(null);
            txv08.setOnClickListener(null);
            headerView.findViewById(R.id.line4).setVisibility(GONE);
            headerView.findViewById(R.id.line5).setVisibility(GONE);
        }

        TextView txv09 = (TextView) headerView.findViewById(R.id.txv_rank_9);
        if (result.size() >= 9) {
            txv09.setText(result.get(8).name);
            txv09.setTag(result.get(8));
            txv09.setOnClickListener(clickListener);
        } else {
            txv09.setText(null);
            txv09.setTag(null);
            txv09.setOnClickListener(null);
            headerView.findViewById(R.id.line5).setVisibility(GONE);
        }

        TextView txv10 = (TextView) headerView.findViewById(R.id.txv_rank_10);
        if (result.size() >= 10) {
            txv10.setText(result.get(9).name);
            txv10.setTag(result.get(9));
            txv10.setOnClickListener(clickListener);
        } else {
            txv10.setText(null);
            txv10.setTag(null);
            txv10.setOnClickListener(null);
            headerView.findViewById(R.id.line5).setVisibility(GONE);
        }

        // last_line is hidden whichever value firstLoad has.
        if (firstLoad) {
            headerView.findViewById(R.id.last_line).setVisibility(GONE);
        } else {
            headerView.findViewById(R.id.last_line).setVisibility(GONE);
        }

    }

    public void requestRecommend(String keyword, String type, RecommendWordListener listener) {
            // The callback receives both this view and the caller's listener, so it can report
            // results back through either.
            RecommendWordCallback callback = new RecommendWordCallback(this, listener);
            // onLoaded(true) fires before the request starts; a null listener is skipped, but the
            // request still runs.
            if (listener != null)
                listener.onLoaded(true);
            // The group ids are read from the CommonBusinessModule singleton at call time, and the
            // keyword and type are passed through unchanged.
            ChannelAddMessage channelAddMessage = new ChannelAddMessage(callback,
                    0,
                    "search",
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId,
                    keyword, type);
            // Caps the request at ten Channels, which matches the slots setData fills.
            channelAddMessage.setLimit(recommendCount);
            channelAddMessage.execute();
    }
}
