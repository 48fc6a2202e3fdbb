/*
 * Carries page, card, channel and timing fields between screens by copying them into and out of
 * Intent extras under fixed keys; readFromIntent uses the same keys as writeToIntent, so a round
 * trip restores every field.
 */
package unnamed;

import android.content.Intent;

/**
 * 跳转页面时传递的信息类
 */
public final class PageReportInfo {
    public int page;
    public int card;
    public String channelFromId;
    public String channelId;
    public String cardName;
    /**
     * -1 marks a time that has not been set.
     */
    public long startTime = -1;
    public long runTime = -1;

    public void writeToIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("page", page);
            intent.putExtra("card", card);
            intent.putExtra("channelFromId", channelFromId);
            intent.putExtra("channelId", channelId);
            intent.putExtra("cardName", cardName);
            intent.putExtra("startTime", startTime);
            intent.putExtra("runTime", runTime);
        }
    }

    /**
     * A missing extra reads as 0 for page and card, null for the strings and -1 for the times; a
     * null intent leaves the fields unchanged.
     */
    public void readFromIntent(Intent i) {
        if (i != null) {
            page = i.getIntExtra("page", 0);
            card = i.getIntExtra("card", 0);
            channelFromId = i.getStringExtra("channelFromId");
            channelId = i.getStringExtra("channelId");
            cardName = i.getStringExtra("cardName");
            startTime = i.getLongExtra("startTime", -1);
            runTime = i.getLongExtra("runTime", -1);
        }
    }
}
