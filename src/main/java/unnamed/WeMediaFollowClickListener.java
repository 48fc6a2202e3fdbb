/*
 * Handles a tap on a followed media card. It marks search tracking as entered from the follow tab
 * and sets the card's lastUpdateTime from its date string. It then clears the card's new count and
 * the application's new-channel mark, and passes the card and position to the holder's listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;

import java.util.Date;

@NBSInstrumented
class WeMediaFollowClickListener implements View.OnClickListener {
    final WeMediaViewHolder holder;

    WeMediaFollowClickListener(WeMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchActionTracker.getInstance().setTracked(false);
        SearchActionTracker.getInstance().setCurSearchEntry("wemedia_follow_tab");
        Date newDate = DateUtil.parse(holder.item.date);
        // An unparseable date is stored as 0.
        if (newDate == null) {
            holder.item.lastUpdateTime = 0;
        } else {
            holder.item.lastUpdateTime = newDate.getTime();
        }
        // 时间异常时改用第一篇文章的时间
        if(holder.item.lastUpdateTime > Long.MAX_VALUE - holder.offsetLimit){
            try {
                if(holder.item.articles.size() == 0){
                    holder.item.lastUpdateTime = 0;
                } else {
                    newDate = DateUtil.parse(holder.item.articles.get(0).date);
                    if(newDate == null){
                        holder.item.lastUpdateTime = 0;
                    } else {
                        holder.item.lastUpdateTime = newDate.getTime();
                    }
                }
            } catch (NullPointerException e){
                holder.item.lastUpdateTime = 0;
            }

        }
        // Zeroed before the listener receives the card, so the listener sees no pending new items.
        holder.item.newCount = 0;

        HipuApplication.getInstance().removeNewChannel(holder.item.channel.channelId);
        if (holder.item != null && holder.listener != null) {
            holder.listener.onItemClick(holder.item, holder.position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
