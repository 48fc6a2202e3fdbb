/*
 * Client-side model of a news channel as the server's JSON describes it. fromJson fills it field
 * by field, with defaults for missing keys, and packs the movable, deletable and super_display
 * switches into one private bit field. toJson writes a subset of the fields back under keys
 * fromJson reads, with those bits as 0/1 values. The static predicates classify a channel by its
 * id, type, fromId or channelFake, and those that take a Channel or ChannelItem answer false for
 * null. A transient listener, which starts as a shared no-op, is told of changes through
 * notifyListener.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Hero;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {
    private static final String TAG = Channel.class.getSimpleName();
    /** Group id (or fromId) of the legal-news group, as the server's channel groups name it. */
    public static final String LEGAL_NEWS_CODE = "legal_news";
    /**
     * Shared no-op listener that stands in when none is set; removeListener falls back to it, so
     * notifyListener always has something to call on a live object.
     */
    private static final ChannelListener DEFAULT_LISTENER = new NoOpChannelListener();

    /**
     * Empty-string defaults keep these fields non-null on a Channel built by a constructor; fields
     * declared further down without a default start as null.
     */
    public String channelId = "";
    public String name = "";
    /**
     * Only the constructors keep this default; fromJson stores "" when the type key is missing.
     */
    public String type = "category";
    public String checksum = "";
    public String image = "";
    public ArrayList<NewsItem2> items = new ArrayList<>();
    public String bookCount = "";
    public String meta = "";
    public String impId = "";
    public String index = "";
    public String desc = "";
    public String icon = "";
    public String extra = "";
    public String descType = "";
    public String adImage = "";
    public String extraText = "";
    /**
     * -1 is also what fromJson stores when insert_at is absent.
     */
    public int insertAt = -1;
    public String bgImage = "";
    /** The picture a share of the channel shows, before bgImage and image. */
    public String shareImage = "";
    public String bgColor = "";
    public int bookPosition = 1;
    public String stockCode = "";
    /** Kept on the client only: carried over when a cached copy of the channel replaces this one. */
    public int localState = 0;
    public String localExtra = "";
    public String stockType = "";
    public String market = "";
    /**
     * Transient, so it is not serialized; a deserialized Channel gets 0 here rather than
     * Short.MIN_VALUE, because field initializers of a Serializable class do not run during
     * deserialization.
     */
    public transient short sortOrder = Short.MIN_VALUE;
    public String api = "";

    /**
     * Read only through getChannelFake and isSuggest, where the value "suggest" is what isSuggest
     * matches.
     */
    private String channelFake = "";

    /**
     * After fromJson this and channelId fall back on each other, so both are empty only when the
     * JSON has neither.
     */
    public String fromId;

    public boolean pinned;

    public int disableOp;
    public boolean subscribed;
    public int level;
    public boolean selected;
    public boolean enabled;
    public int count;
    public String tag;
    public String summary;
    public String url;
    public String shareId;
    public String source;
    public String category;
    public String annotation;
    public boolean loaded;
    public boolean expanded;

    public double stockRatio;
    public double stockRate;
    public double stockValue;
    public double stockMarketValue;
    public boolean stockIndex;

    public int hidden;
    public int startupChannel;
    public String packageName;

    // 高亮字段
    public String highlightText;
    //高亮的结束时间
    public long highlightEndTime;
    public long updateTime;
    /**
     * Bit field: 0x1 movable, 0x10 deletable, 0x100 super display. It starts at 0, so a Channel
     * not built by fromJson is neither movable nor deletable.
     */
    private int flags;

    /**
     * Parsed only for pvphero channels whose JSON carries a hero object; null otherwise.
     */
    private Hero hero;

    public int plusV;
    /** Title of the media account's newest article, as its card lists it. */
    public String latestArticleTitle;

    /**
     * Ids that isNotExcluded rejects; public, static and mutable, so every Channel shares the same
     * set.
     */
    public static HashSet<String> excludedIds = new HashSet<String>(50);

    static {
        excludedIds.add("t19189");
    }

    /**
     * Transient and reset to null by deserialization, which is why notifyListener checks for null.
     */
    private transient ChannelListener listener = DEFAULT_LISTENER;

    public Channel(){
    }

    public Channel(String cid, String name, String type, String checksum){
        this.channelId = cid;
        this.name = name;
        this.type = type;
        this.checksum = checksum;
    }

    public String getChannelFake() {
        return channelFake;
    }

    /**
     * Uses only opt getters, so missing keys never throw and the result is never null; a null js
     * throws NullPointerException.
     */
    public static Channel fromJson(JSONObject js) {
        Channel channel = new Channel();
        channel.channelId = js.optString("channel_id", "");
        if(TextUtils.isEmpty(channel.channelId)){
            channel.channelId = js.optString("id", "");
        }

        channel.channelFake = js.optString("channel_fake", "");
        channel.name = js.optString("name", "");
        channel.checksum = js.optString("checksum", "");
        channel.type = js.optString("type", "");
        channel.disableOp = js.optInt("disable_op", 0);

        channel.selected = js.optBoolean("selected", false);
        channel.image = js.optString("image", "");
        channel.bookCount = js.optString("bookcount", "");
        channel.tag = js.optString("tag", "");
        channel.summary = js.optString("summary", "");
        channel.url = js.optString("url", "");
        channel.shareId = js.optString("share_id", "");
        channel.source = js.optString("source", "");
        channel.category = js.optString("category", "");
        channel.meta = js.optString("meta", "");
        channel.fromId = js.optString("fromId", "");
        channel.plusV = js.optInt("plus_v", 0);

        if(TextUtils.isEmpty(channel.fromId)) {
            channel.fromId= js.optString("fromid", "");
        }

        // Order matters: fromId is read under both spellings before channelId borrows it, and
        // fromId borrows channelId only afterwards. Example: {"fromid":"t1"} gives channelId "t1"
        // and fromId "t1"; {"id":"5"} gives both "5".
        if(TextUtils.isEmpty(channel.channelId)){
            channel.channelId = channel.fromId;
        }

        channel.annotation = js.optString("annotation", "");

        if(TextUtils.isEmpty(channel.fromId)) {
            channel.fromId = channel.channelId;
        }

        channel.impId = js.optString("impid", "");
        channel.index = js.optString("index", "");
        channel.adImage = js.optString("ad_image", "");
        channel.insertAt = js.optInt("insert_at", -1);
        channel.bgImage = js.optString("bg_image", "");
        channel.shareImage = js.optString("share_image", "");
        channel.bgColor = js.optString("bg_color", "");
        // optString without a fallback stores "" for a missing key.
        channel.desc = js.optString("desc");
        channel.icon = js.optString("icon");
        channel.descType = js.optString("desctype");

        channel.bookPosition = js.optInt("book_position", 1);
        channel.stockCode = js.optString("stock_code");
        channel.stockIndex = js.optBoolean("is_stock_index", false);
        channel.stockType = js.optString("stock_type");
        channel.market = js.optString("market");
        channel.hidden = js.optInt("hidden", 0);
        channel.startupChannel = js.optInt("startupchannel", 0);
        channel.packageName = js.optString("package_name");

        channel.stockRatio = js.optDouble("stock_ratio", 0.0);
        channel.stockRate = js.optDouble("stock_rate", 0.0);
        channel.stockValue = js.optDouble("stock_value", 0.0);
        channel.stockMarketValue = js.optDouble("stock_market_value", 0.0);

        channel.highlightText = js.optString("highlight");
        // -1 marks a missing highlight end time.
        channel.highlightEndTime = js.optLong("highlight_end_ts", -1);

        // movable and deletable default to 1 and super_display to 0, so a channel without these
        // keys gets flags 0x11; {"deletable":0} gives 0x1.
        int movable = js.optInt("movable", 1);
        if (movable == 1) {
            channel.flags |= 1;
        } else {
            channel.flags &= ~1;
        }

        int deletable = js.optInt("deletable", 1);
        if (deletable == 1) {
            channel.flags |= 0x10;
        } else {
            channel.flags &= ~0x10;
        }

        int superDisplay = js.optInt("super_display", 0);
        if (superDisplay == 1) {
            channel.flags |= 0x100;
        } else {
            channel.flags &= ~0x100;
        }
        channel.api = js.optString("api", "");

        // Must run after type is read, since isPvpHero checks channel.type.
        if(isPvpHero(channel)){
            JSONObject hero = js.optJSONObject("hero");
            if(hero != null){
                channel.hero = JsonUtils.parseObject(hero, Hero.class);
            }
        }

        return channel;
    }

    /**
     * Returns an empty list, never null, when subchannels is missing. A non-object element ends
     * parsing, and only the channels read before it are returned.
     */
    public static List<Channel> parseSubChannels(JSONObject jo){
        List<Channel> chs = new ArrayList<>();
        try {
            JSONArray array = jo.getJSONArray("subchannels");
            Channel ch;
            if(array != null){
                for(int i = 0; i < array.length(); i ++){
                    ch = Channel.fromJson(array.getJSONObject(i));
                    if(ch != null){
                        chs.add(ch);
                    }
                }
            }
        } catch (JSONException e) {

        }

        return chs;
    }

    /**
     * The id goes out under "id", the fallback fromJson reads after channel_id. Stock figures are
     * written only for kstock channels, and adImage, bgColor and bgImage only when non-empty.
     * disableOp, plusV, shareImage, insertAt, desc, icon, highlight and startupchannel are not
     * written, so a round trip through fromJson resets them to its defaults. A null field such as
     * tag is dropped, since JSONObject.put removes a key whose value is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject js = new JSONObject();

        js.put("id", channelId);
        js.put("channel_fake", channelFake);
        js.put("name", name);
        js.put("checksum", checksum);
        js.put("type", type);
        js.put("selected", selected);
        js.put("image", image);
        js.put("bookcount", bookCount);
        js.put("tag", tag);
        js.put("summary", summary);
        js.put("url", url);
        js.put("share_id", shareId);
        js.put("source", source);
        js.put("category", category);
        js.put("meta", meta);
        js.put("fromId", fromId);
        js.put("annotation", annotation);
        js.put("impid", impId);
        js.put("index", index);
        //股市的index属性
        js.put("stock_code", stockCode);
        js.put("is_stock_index", stockIndex);
        js.put("hidden", hidden);
        js.put("stock_type", stockType);
        js.put("market", market);
        js.put("book_position", bookPosition);

        if(isKstockChannel(this)){
            js.put("stock_ratio", stockRatio);
            js.put("stock_rate", stockRate);
            js.put("stock_value", stockValue);
            js.put("stock_market_value", stockMarketValue);
        }

        js.put("package_name", packageName);
        if(!TextUtils.isEmpty(adImage)) {
            js.put("ad_image", adImage);
        }

        if(!TextUtils.isEmpty(bgColor)) {
            js.put("bg_color", bgColor);
        }

        if(!TextUtils.isEmpty(bgImage)) {
            js.put("bg_image", bgImage);
        }

        js.put("api", api);

        // written as 0/1 so that fromJson reads them back
        js.put("movable", (flags & 1) != 0 ? 1 : 0);
        js.put("deletable", (flags & 0x10) != 0 ? 1 : 0);
        js.put("super_display", (flags & 0x100) != 0 ? 1 : 0);

        return js;
    }

    public Hero getHero(){
        return hero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof Channel) {
            Channel ch = (Channel) obj;
            if ((channelId != null ? channelId.equals(ch.channelId) : ch.channelId == null)
                    && (name != null ? name.equals(ch.name) : ch.name == null)
                    ) {
                return type != null ? type.equals(ch.type) : ch.type == null;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public void markLoaded() {
        loaded = true;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "name='" + name + '\'' +
                ", id='" + channelId + '\'' +
                ", fromid = " + fromId + '\'' +
                ", bookposition = " + bookPosition + '\'' +
                ", api = " + api + '\'' +
                ", flag = " + flags + '\'' +
                '}';
    }

    /**
     * Null is ignored, so the listener never becomes null this way.
     */
    public void setListener(ChannelListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Removes only the listener currently set, compared by identity; passing any other listener
     * leaves it in place.
     */
    public void removeListener(ChannelListener listener) {
        if (this.listener == listener) {
            this.listener = DEFAULT_LISTENER;
        }
    }

    public void notifyListener() {
        // Needed for a deserialized Channel, whose transient listener comes back null.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public String getType() {
        return type;
    }

    /**
     * Copies only the fields listed. items, flags, hero, checksum, summary and the stock fields
     * take the defaults of a new Channel, and the copy gets the default listener. With flags at 0
     * the copy is neither movable nor deletable.
     */
    public Channel copy() {
        Channel copy = new Channel();

        copy.channelId = this.channelId;
        copy.channelFake = this.channelFake;
        copy.name = this.name;
        copy.type = this.type;
        copy.image = this.image;
        copy.loaded = this.loaded;
        copy.level = this.level;
        copy.selected = this.selected;
        copy.bookCount = this.bookCount;
        copy.count = this.count;
        copy.fromId = this.fromId;
        copy.bgColor = this.bgColor;
        copy.bgImage = this.bgImage;
        copy.shareImage = this.shareImage;
        copy.adImage = this.adImage;

        copy.bookPosition = this.bookPosition;
        copy.subscribed = this.subscribed;
        copy.disableOp = this.disableOp;

        return copy;
    }

    /** A channel that a page can show: the server named it. */
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }

    /**
     * This and the id checks below each compare channelId with one fixed string (-999 here; -998,
     * -997, -994, -995, -992 and -993 below) and give false for a null channel.
     */
    public static boolean isSystemChannel(Channel channel) {
        if (channel != null) {
            if ("-999".equalsIgnoreCase(channel.channelId)) return true;
        }
        return false;
    }

    public static boolean isFixedChannel(Channel channel) {
        if (channel != null) {
            if ("-998".equalsIgnoreCase(channel.channelId)) return true;
        }
        return false;
    }

    public static boolean isSpecialChannel997(Channel channel) {
        if (channel != null) {
            if ("-997".equalsIgnoreCase(channel.channelId)) return true;
        }
        return false;
    }

    public static boolean isChannel994(Channel channel) {
        if (channel != null && "-994".equalsIgnoreCase(channel.channelId)) return true;
        return false;
    }

    /**
     * Matches -995, not the -999 that isSystemChannel matches.
     */
    public static boolean hasSystemId(Channel channel) {
        return channel != null
                && isSystemChannelId(channel.channelId);
    }

    public static boolean isSystemChannelId(String id) {
        return "-995".equalsIgnoreCase(id);
    }

    public static boolean hasStrategyFrom(final Channel channel) {
        return channel != null && isStrategyType(channel.fromId);
    }

    /**
     * Applied to fromId, not to type.
     */
    public static boolean isStrategyType(String fromId) {
        return "strategy".equalsIgnoreCase(fromId);
    }

    public static boolean isSpecialChannel992(Channel channel) {
        return channel != null && isSpecialId992(channel.channelId);
    }

    public static boolean isSpecialId992(String channelId) {
        return "-992".equalsIgnoreCase(channelId);
    }

    public static boolean isPvpHero(Channel channel){
        return channel != null && isPvpHeroType(channel.type);

    }

    public static boolean isPvpHeroType(String type){
        return "pvphero".equalsIgnoreCase(type);
    }

    /**
     * The type match ignores case, but the fromId exclusion is an exact, case-sensitive match.
     */
    public static boolean isPvpAnchor(Channel channel) {
        return channel != null && "pvpanchor".equalsIgnoreCase(channel.type)
                && !"e35484".equals(channel.fromId);
    }

    public static boolean isChannel993(Channel channel) {
        return channel != null && isChannel993Id(channel.channelId);
    }

    public static boolean isChannel993Id(String id){
        return "-993".equalsIgnoreCase(id);
    }

    public static boolean isThemeChannel(Channel channel){
        return channel != null && isThemeType(channel.type);
    }

    public static boolean isThemeType(String type){
        return "theme".equalsIgnoreCase(type);
    }

    /**
     * True when type is media in any case, or when fromId or channelId starts with a lowercase m.
     * For example, channelId "m123" with type "category" counts as media. isMediaItem applies the
     * same test to a ChannelItem's type, fromId and id.
     */
    public static boolean isMediaChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        if(!("media".equalsIgnoreCase(channel.type) || (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m"))
                || (!TextUtils.isEmpty(channel.channelId) && channel.channelId.startsWith("m")))) {
            return false;
        }
        return true;
    }

    public static boolean isMediaItem(ChannelItem item) {
        if (item == null) {
            return false;
        }
        if(!("media".equalsIgnoreCase(item.type) || (!TextUtils.isEmpty(item.fromId) && item.fromId.startsWith("m"))
                || (!TextUtils.isEmpty(item.id) && item.id.startsWith("m")))) {
            return false;
        }
        return true;
    }

    public static boolean isKstockChannel(Channel ch){
        return ch != null && "kstock".equalsIgnoreCase(ch.type);
    }

    public static boolean isKstockItem(ChannelItem chi){
        return chi != null && "kstock".equalsIgnoreCase(chi.type);
    }

    /**
     * Exact, case-sensitive match on fromId.
     */
    public static boolean isT32403(Channel channel) {
        return channel != null && "t32403".equals(channel.fromId);
    }

    public static boolean isVideoWaterfall(Channel channel){
        return channel != null ? "video_waterfall".equalsIgnoreCase(channel.type) : false;
    }

    public static boolean hasNameOrId(Channel channel){
        return channel != null && (!TextUtils.isEmpty(channel.name) || !TextUtils.isEmpty(channel.channelId));
    }

    /**
     * A null id is not in the set, so it returns true.
     */
    public static boolean isNotExcluded(String channelId) {
        return !excludedIds.contains(channelId);
    }

    public static boolean isSuggest(Channel channel){
        return channel != null ? "suggest".equals(channel.channelFake) : false;
    }

    /**
     * Matches the type "local" or one fixed display name, both case-sensitively.
     */
    public static boolean isLocalChannel(Channel channel){
        return channel != null && ("local".equals(channel.type) || "本地".equals(channel.name));
    }

    /**
     * One fromId is always hidden; any other channel's visibility follows disableOp through
     * isDisplayable.
     */
    public boolean isVisible(){
        return "e33578".equalsIgnoreCase(fromId) ? false : isDisplayable();
    }

    /**
     * disableOp codes: 0 passes both isEditable and isDisplayable, 1 only isDisplayable, 2 only
     * isEditable, and any other value neither. This method repeats isEditable for a raw code, and
     * isDeleteOpAllowed accepts the same codes as isDisplayable.
     */
    public static boolean isEditOpAllowed(int disableOp) {
        return disableOp == 0
                || disableOp == 2;
    }

    public static boolean isDeleteOpAllowed(int editOp) {
        return editOp == 0 || editOp == 1;
    }

    public boolean isEditable() {
        return disableOp == 0
                || disableOp == 2;
    }

    public boolean isDisplayable() {
        return disableOp == 0
                || disableOp == 1;
    }

    public boolean isMovable() {
        return (flags & 1) != 0;
    }

    public boolean isDeletable() {
        return (flags & 0x10) != 0;
    }

    /**
     * Clears every bit but 0x100; for example, 0x111 becomes 0x100, leaving the channel neither
     * movable nor deletable.
     */
    public void resetFlagsKeepSuper() {
        flags &= 0x100;
    }

    public boolean isSuperDisplay() {
        return (flags & 0x100) != 0;
    }

    /**
     * Single callback that notifyListener invokes; it carries no detail of what changed.
     */
    public interface ChannelListener {
        void onChanged();
    }
}
