/*
 * Gathers the channel a document was opened from and the distinct channels listed beneath it, then
 * sends both as a single docDisplayStyle action. Callers call reset with the document id, feed
 * channels through addChannel, then call report, which clears the state again. One lazily built
 * instance holds this state for the whole process.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.report.protoc.ActionMethod;
import java.util.ArrayList;
import java.util.List;

public class ChannelReporter {
    /**
     * Keeps insertion order without duplicates: adding "a", "b", "a" leaves [a, b].
     */
    private List<String> bottomChannels = new ArrayList<String>();

    private String fromChannelId;
    private String docId;
    private ChannelReporter() {

    }

    private volatile static ChannelReporter instance;

    public static ChannelReporter getInstance() {
        if(instance == null) {
            synchronized (ChannelReporter.class) {
                if(instance == null) {
                    instance = new ChannelReporter();
                }
            }
        }
        return instance;
    }

    public void reset(String docId) {
        this.docId = docId;
        bottomChannels.clear();
        fromChannelId = null;
    }


    public void addChannel(String channel, boolean isFrom) {
        if(isFrom) {
            fromChannelId = channel;
        } else if(!bottomChannels.contains(channel)) {
            bottomChannels.add(channel);
        }
    }

    public void report() {
        // Nothing is sent without a document id, or when neither a from-channel nor any bottom
        // channel was recorded; in that case the state is kept as it is.
        if(TextUtils.isEmpty(docId) || (TextUtils.isEmpty(fromChannelId) && (bottomChannels == null || bottomChannels.size() == 0))) {
            return;
        }
        ContentValues values = new ContentValues();
        if(bottomChannels != null && bottomChannels.size() != 0) {
            // Entries are joined without quotes, so channels "a" and "b" give the text [a,b].
            values.put("bottomChannel", "[" + TextUtils.join(",", bottomChannels) + "]");
        }
        (new ActionReporter.ActionBuilder(ActionMethod.A_docDisplayStyle)).setChannelFromId(fromChannelId).putAllContext(values).setDocId(docId).send();
        // Clearing with a null id makes a second report call return early until reset sets a new
        // document.
        reset(null);
    }
}
