/*
 * Builds the DataSource for a numeric list type from a Bundle of arguments. Group id and group
 * from-id come from the bundle, falling back to CommonBusinessModule's current values when empty,
 * and are passed to most lists. The other keys are read per type. Type 6 and unknown types return
 * null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class NewsListFactory {

    /**
     * args must be non-null, since getString is called on it before any type check.
     */
    static public DataSource createNewsList(int type, Bundle args) {
        DataSource result = null;
        String channelId = args.getString("channelid");
        String interestId = args.getString("from_id");
        String groupId = args.getString("group_id");
        if (TextUtils.isEmpty(groupId)) {
            groupId = CommonBusinessModule.getInstance().groupId;
        }
        String groupFromId = args.getString("group_from_id");
        if (TextUtils.isEmpty(groupFromId)) {
            groupFromId = CommonBusinessModule.getInstance().groupFromId;
        }
        if (type == 2) {
            result = new StreamCard("-999", "-999", groupId, groupFromId);
        } else if (type == 1 || type == 22 || type == 26 || type == 27 || type == 29 || type == 32) {
            if (type == 22) {
                result = null;
                ChannelGroup3 dailyPaper = (ChannelGroup3) args.getSerializable("group");
                if (dailyPaper == null) {
                    // Type 22 without a group returns null early.
                    return result;
                } else {
                    result = new DefaultNewsList(dailyPaper.groupId, dailyPaper.fromId, groupId, groupFromId);
                }
            } else {
                result = new DefaultNewsList(channelId, interestId, groupId, groupFromId, args);
            }
        } else if (type == 4) {
            String keyword = args.getString("keywords");
            String wordId = args.getString("wordId");
            String keywordType = args.getString("keywordtype");
            String doc_channelid = args.getString("doc_channelid");
            String doc_docid = args.getString("doc_docid");
            String ctype = args.getString("ctype");
            boolean isInArticle = args.getBoolean("isInArticle");
            String actionSource = args.getString("actionSource");
            // Keyword lists take the keyword and the source-document details from the bundle;
            // Bundle.getBoolean yields false when "isInArticle" is absent.
            result = new KeywordNewsList(doc_channelid, wordId, keyword, keywordType, doc_docid,
                    groupId, groupFromId, ctype, isInArticle, actionSource);
        } else if (type == 6) {
            // No news list for this type
        } else if (type == 8) {
            String sourceName = args.getString("sourcename");
            result = new SourceNewsList(sourceName, groupId, groupFromId);
        } else if (type == 7) {
            result = new GroupNewsList(groupId, groupFromId);
        } else if (type == 5) {
            // Fixed lists use "-998" for both channel and from-id, in the way stream lists use
            // "-999".
            result = new FixedChannelNewsList("-998", "-998", groupId, groupFromId);
        } else if (type == 14) {
            result = new PopularNewsList();
        } else if (type == 16) {
            String channelid = args.getString("channelid");
            result = new PushNewsList(channelid);
        } else if (type == 24) {
            String verticalId = args.getString("verticalId");
            String template = args.getString("template");
            result = new VerticalNewsList(template, verticalId, groupId, groupFromId);
        } else if (type == 9999) {
            // Types 9999 and 9998 read bundled local JSON test data instead of the network.
            result = new LocalJsonNewsList();
        } else if (type == 9998) {
            result = new AdTestNewsList();
        } else if (type == 28) {
            result = new LocalChannelNewsList(channelId, interestId, groupId, groupFromId);
        } else if (type == 33) {
            // Type 33 reads nothing from the bundle.
            result = new ChannelListLoader();
        }
        return result;
    }
}
