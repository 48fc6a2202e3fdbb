/*
 * Parses a news item from JSON into the NewsItem3 fields plus creation and deletion times. Most
 * fields are read through JsonUtils helpers. An exception in the middle stops parsing, and the
 * item is returned with only the fields filled so far. The result is null only when docId is still
 * null at the end.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class NewsItem extends NewsItem3 {
    public String createTime;
    public String deleteTime;

    public static NewsItem fromJson(JSONObject jsonObj){
        if(jsonObj == null){
            return null;
        }
        NewsItem item = new NewsItem();

        try {
            String ctype = JsonUtils.getString(jsonObj,"ctype");
            // Only "joke" changes cardType, to 6; any other value keeps the default.
            if("joke".equals(ctype)){
                item.cardType = 6;
            }
            item.content=JsonUtils.getString(jsonObj,"content");
            if (!TextUtils.isEmpty(item.content)) {
                // The raw JSON is kept only for items with non-empty content. The instanceof test
                // holds for any non-null JSONObject, so the instrumented toString is the branch
                // taken.
                item.rawJson = jsonObj instanceof JSONObject?NBSJSONObjectInstrumentation.toString(jsonObj):jsonObj.toString();
            }
            item.docId=JsonUtils.getString(jsonObj,"docid");
            item.image=JsonUtils.getString(jsonObj,"image");
            item.isFavorite= JsonUtils.getBoolean(jsonObj,"is_favorite",false);
            item.isLiked = JsonUtils.getBoolean(jsonObj,"is_like",false);
            item.commentCount = JsonUtils.getInt(jsonObj,"comment_count",0);
            item.likeCount = JsonUtils.getInt(jsonObj,"like",0);
            item.channelId=JsonUtils.getString(jsonObj,"channel_id");
            item.channelName=JsonUtils.getString(jsonObj,"channel_name");
            item.date=JsonUtils.getString(jsonObj,"date");
            item.source=JsonUtils.getString(jsonObj,"source");
            item.url=JsonUtils.getString(jsonObj,"url");
            item.title=JsonUtils.getString(jsonObj,"title");
            item.meta = JsonUtils.getString(jsonObj,"meta");
            item.displayType=jsonObj.optInt("dtype",0);
            item.summary=JsonUtils.getString(jsonObj,"summary");
            try{
                // getJSONArray throws when "tags" is missing or is not an array; the inner catch
                // swallows that, so tag parsing never stops the rest of the parse.
                JSONArray ia_tag = jsonObj.getJSONArray("tags");
                if (ia_tag!= null &&ia_tag.length()>0) {
                    for (int i = 0; i < ia_tag.length(); i++) {
                        String tag = ia_tag.getString(i);
                        if (tag.equals("tag_personalize")) {
                            // "tag_personalize" sets bit 2 (value 4) and "tag_weibo_pop" sets bit
                            // 1 (value 2), so an item with both has tagFlags 6; other tags are
                            // ignored.
                            item.tagFlags = item.tagFlags | 1 << 2;
                        } else if (tag.equals("tag_weibo_pop")) {
                            item.tagFlags = item.tagFlags | 1 << 1;
                        }

                    }
                }

            }catch (Exception essa){

            }
            // A bad "image_urls" value is not caught here and jumps to the outer catch, which
            // skips mediaType, createTime and deleteTime.
            if(jsonObj.has("image_urls")) {
                JSONArray iaArr = jsonObj.getJSONArray("image_urls");
                for (int i = 0; i < iaArr.length(); i++) {
                    item.imageUrls.add(iaArr.getString(i));
                }
            }
            item.mediaType = JsonUtils.getInt(jsonObj,"mtype",0);
            item.createTime = JsonUtils.getString(jsonObj,"createTime");
            item.deleteTime = JsonUtils.getString(jsonObj,"deleteTime");
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.logI(TAG,"parse News item failed");
        }
        return item.docId == null ? null : item;
    }
}
