/*
 * Holds one user account: identity and profile fields, third-party login data and a list of
 * per-source tokens, kept in the "hipu_account" preferences file as one JSON string under the key
 * "account". The static AppConfig must be set by initialize() before any instance is built,
 * because the constructor and every preference access go through it. saveAccount writes the JSON
 * and loadFromPrefs reads it back through parseAccountFull using the same keys. parseAccount
 * builds an account from a server user object and derives the account type from "usertype" and the
 * username prefix.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * User账户
 *
 */
@NBSInstrumented
public class Account2 {

    /**
     * Callback fetched through AppConfig.getListener(); notifyLogout invokes onAccountCleared only
     * when one is set.
     */
    public static interface AccountListener {
        public void onAccountCleared();
    }

    /**
     * One stored credential per source: tokenFrom is the key that addToken, removeToken, getToken
     * and hasToken match on, and parseTokens sets it to -1 when "token_from" is missing.
     */
    public static class TokenInfo implements Serializable {

        public String sid = null;
        public String accessToken = null;
        public String expiresIn = null;
        public int tokenFrom = -1;
        public String username = null;
    }

    private static final String tag = Account2.class.getSimpleName();

    /**
     * Set only by initialize(); while it is null the constructor throws IllegalStateException, so
     * initialize() must run before loadFromPrefs, the parse methods or copy().
     */
    private static AppConfig app;
    public int accountType = 0;// 0,guest;1,normal login;2,third party login
    public static boolean logoutNotified = false;
    public static long lastLogoutTime = -1;
    /**
     * New instances start at 2 and saveAccount writes this value; loadFromPrefs reads it back with
     * a default of 0, so a stored record without the key counts as version 0.
     */
    public int version = 2;
    /**
     * -1 means no user; saveAccount stores nothing unless this is at least 1.
     */
    public long userId = -1;
    public String username = null;
    public String nickname = null;
    public String credits = null;

    public String introduction = null;

    public String profileUrl = null;
    public String token = null;

    public String thirdUid = null;
    public String thirdExpire = null;// 第三方登陆token的过期时间
    public String thirdPartyExtra = null;
    /**
     * parseAccount sets 0, 6 or 8 from the username prefix; -1 means none and is what clear()
     * restores.
     */
    public int thirdPartyType = -1;// 第三方的登陆平台类型

    private boolean isWemedia = false;//是否是自媒体号
    private boolean isGov = false; //是否是政务号

    public String utk = null;//utk字段

    /**
     * Reset to 0 by parseAccount, restored from "collection_num" by parseAccountFull, and raised
     * by incrementCollectionNum, which stops at Integer.MAX_VALUE.
     */
    private int collectionNum = 0;//收藏个数

    public boolean needRealName = false;
    public boolean isBindMobile = false;

    public String maskMobile = null;
    public String trdAccountInfo = null;

    /**
     * Reassigned only by parseAccountFull, which installs the list from parseTokens; getTokens
     * hands out this live list.
     */
    private List<TokenInfo> tokens = new LinkedList<TokenInfo>();

    public void setBindMobile(boolean bindMobile) {
        isBindMobile = bindMobile;
    }

    public String tipText = "";
    public String hintText = "";

    /**
     * Guards construction only; loadFromPrefs, clearStoredAccount, notifyLogout and saveAccount
     * use app directly without this check.
     */
    private static void checkInitialized(){
        if(app == null){
            throw new IllegalStateException("Initization error. Must call getSettings()");
        }
    }

    public static void initialize(){
        app = AppConfig.getInstance();
    }

    public Account2() {
        checkInitialized();
    }

    /**
     * Load account from the storage.
     *
     * @return account instance or default guest instance if not found
     */
    public static Account2 loadFromPrefs() {

        // The file name and the "account" key must match saveAccount and clearStoredAccount, or
        // stored accounts are not found.
        SharedPreferences settings = app.getApplication().getSharedPreferences("hipu_account",
                Context.MODE_PRIVATE);
        Account2 temp = null;
        JSONObject jobject;
        // A missing key gives null and an empty string fails the length check; both fall through
        // to a fresh guest account.
        String jsonstr = settings.getString("account", null);
        if (jsonstr != null && jsonstr.length() >= 1) {
            try {
                jobject = NBSJSONObjectInstrumentation.init(jsonstr);
                temp = parseAccountFull(jobject);
                // Overrides the -1 default parseAccountFull used, so a record without "version"
                // reads as 0 here.
                temp.version = JsonUtils.getInt(jobject, "version", 0);
                // Version 0 records of a third-party account (type 2) get thirdPartyType 0, the
                // value parseAccount assigns to WEIBO_ usernames.
                if (temp.version == 0 && temp.accountType == 2) {
                    temp.thirdPartyType = 0;
                }
            } catch (Exception e) {
                Logger.logError(tag, "Read account info from shared preference failed");
                temp = new Account2();
            }
        } else {
            temp = new Account2();
        }

        return temp;
    }

    /**
     * Builds an account from a server user object. Fields are read in order and an exception stops
     * reading at that point: the partly filled account is still returned, keeping the values set
     * before the failure.
     */
    public static Account2 parseAccount(JSONObject jobject) {
        Account2 temp = new Account2();

        try {
            temp.userId = JsonUtils.getLong(jobject, "userid", -1);
            temp.username = JsonUtils.getString(jobject, "username");
            temp.nickname = JsonUtils.getString(jobject, "nickname");
            temp.isBindMobile = jobject.optBoolean("isbindmobile");
            temp.profileUrl = JsonUtils.getString(jobject, "profile_url");
            // "guest" gives type 0; "login" or "wemedia" give 1, or 2 with a platform type when
            // the username starts with WEIBO_ (0), XIAOMI_ (6) or WECHAT_ (8); any other value
            // leaves accountType at 0. Example: "login" with username "WECHAT_abc" gives
            // accountType 2, thirdPartyType 8.
            String userType = JsonUtils.getString(jobject, "usertype");

            temp.utk = jobject.optString("utk");

            if (!TextUtils.isEmpty(userType)) {
                if (userType.equalsIgnoreCase("guest")) {
                    temp.accountType = 0;
                } else if (userType.equalsIgnoreCase("login") || userType.equalsIgnoreCase("wemedia")) {
                    // A null username throws here; the catch below logs it and the account keeps
                    // accountType 0.
                    if (temp.username.startsWith("WEIBO_")) {
                        temp.accountType = 2;
                        temp.thirdPartyType = 0;
                    } else if (temp.username.startsWith("XIAOMI_")) {
                        temp.accountType = 2;
                        temp.thirdPartyType = 6;
                    } else if (temp.username.startsWith("WECHAT_")) {
                        temp.accountType = 2;
                        temp.thirdPartyType = 8;
                    } else {
                        temp.accountType = 1;
                    }
                }

                // Only a "wemedia" user has is_gov read below; for all others isGov stays false.
                if (userType.equalsIgnoreCase("wemedia")) {
                    temp.isWemedia = true;
                }
            } else if (temp.accountType == 2 && temp.username.startsWith("HG_") && TextUtils.isEmpty(temp.thirdUid)) {
                temp.accountType = 0;
            }

            /** 是否是政务帐号 begin **/
            if (temp.isWemedia) {
                temp.isGov = jobject.optBoolean("is_gov");
            }

            /** 是否是政务帐号 end **/

            temp.collectionNum = 0;

            // The server cookie is pushed to UserManager only when it is non-empty and differs
            // from the one UserManager already holds.
            String cookie = JsonUtils.getString(jobject, "cookie");
            if (!TextUtils.isEmpty(cookie)) {
                if (!cookie.equals(UserManager.getInstance().getCookie())) {
                    UserManager.getInstance().setCookie(cookie);
                }
            }

        } catch (Exception e) {
            Logger.logWarn(tag, "read data from account failed");
        }

        return temp;
    }

    /**
     * Reads back every key saveAccount writes, with defaults for absent ones. As in parseAccount,
     * an exception ends reading and the partly filled account is returned.
     */
    public static Account2 parseAccountFull(JSONObject jobject) {
        Account2 temp = new Account2();

        try {
            temp.version = JsonUtils.getInt(jobject, "version", -1);
            temp.userId = JsonUtils.getLong(jobject, "userid", -1);
            temp.username = JsonUtils.getString(jobject, "username");
            temp.nickname = JsonUtils.getString(jobject, "nickname");
            temp.credits = JsonUtils.getString(jobject, "credits");
            temp.profileUrl = JsonUtils.getString(jobject, "profile_url");
            temp.token = JsonUtils.getString(jobject, "token");
            temp.thirdUid = JsonUtils.getString(jobject, "3rdUid");
            temp.accountType = JsonUtils.getInt(jobject, "accountType", 0);

            temp.thirdPartyType = JsonUtils.getInt(jobject, "3rdPartyType", -1);
            temp.thirdExpire = JsonUtils.getString(jobject, "3rdExpire");
            temp.thirdPartyExtra = JsonUtils.getString(jobject, "3rdPartyExtra");

            temp.utk = jobject.optString("utk");

            temp.isWemedia = JsonUtils.getBoolean(jobject, "wemedia", false);
            temp.isGov = JsonUtils.getBoolean(jobject, "is_gov", false);
            temp.collectionNum = JsonUtils.getInt(jobject, "collection_num", 0);

            // optJSONArray gives null when "tokens" is absent, which is how saveAccount stores an
            // empty list; parseTokens then returns an empty list.
            JSONArray jsons = jobject.optJSONArray("tokens");

            temp.tokens = parseTokens(jsons);

            temp.needRealName = jobject.optBoolean("needrealname");
            temp.isBindMobile = jobject.optBoolean("isbindmobile");
            temp.maskMobile = jobject.optString("maskmobile");
            temp.trdAccountInfo = jobject.optString("trdaccountinfo");
            temp.introduction = jobject.optString("introduction");
        } catch (Exception e) {
            Logger.logWarn(tag, "read data from account failed");
        }

        return temp;
    }

    /**
     * Each element becomes one TokenInfo in array order; missing keys give empty strings and
     * tokenFrom -1 through the opt* defaults. Duplicate token_from values are kept as separate
     * entries.
     */
    private static List<TokenInfo> parseTokens(JSONArray jsons) {
        List<TokenInfo> parsed = new LinkedList<TokenInfo>();
        TokenInfo tokenItem;
        JSONObject json;
        if (jsons != null) {
            for (int i = 0; i < jsons.length(); i++) {
                json = jsons.optJSONObject(i);
                tokenItem = new TokenInfo();
                tokenItem.sid = json.optString("sid");
                tokenItem.tokenFrom = json.optInt("token_from", -1);
                tokenItem.accessToken = json.optString("access_token");
                tokenItem.expiresIn = json.optString("expires_in");
                tokenItem.username = json.optString("username");
                parsed.add(tokenItem);
            }
        }
        return parsed;
    }

    /**
     * Wipes every key in the account preferences file; commit() writes synchronously, so the
     * removal is on disk when this returns.
     */
    public static void clearStoredAccount() {
        Logger.logVerbose(tag, "** clear demoapp account file called");
        // remove cache file
        app.getApplication().getSharedPreferences("hipu_account", Context.MODE_PRIVATE).edit().clear()
                .commit();
    }

    /**
     * Resets logoutNotified before telling the listener, and does nothing more when AppConfig has
     * no listener.
     */
    public static void notifyLogout() {
        logoutNotified = false;
        if (app.getListener() != null) {
            app.getListener().onAccountCleared();
        }
    }

    /**
     * Clear account and reset {@link #accountType} to guest (0).
     *
     */
    public void clear() {
        // Every field parseAccountFull restores is reset here; version, tipText and hintText keep
        // their values. The stored copy is wiped too, so a later loadFromPrefs returns a guest.
        userId = -1;
        username = null;
        nickname = null;
        credits = null;
        accountType = 0;
        profileUrl = null;
        token = null;
        thirdUid = null;
        thirdExpire = null;
        thirdPartyExtra = null;
        thirdPartyType = -1;
        isWemedia = false;
        isGov = false;
        utk = null;
        collectionNum = 0;
        needRealName = false;
        isBindMobile = false;
        maskMobile = null;
        trdAccountInfo = null;
        introduction = null;
        // Empties the list in place, so lists obtained earlier from getTokens also become empty.
        tokens.clear();
        clearStoredAccount();
    }

    /**
     * Copies the fields saveAccount persists except version, which stays 2. The token list is new
     * but holds the same TokenInfo objects, so addToken on the copy changes entries the original
     * also sees.
     */
    public Account2 copy() {
        Account2 temp = new Account2();

        temp.userId = this.userId;
        temp.username = this.username;
        temp.nickname = this.nickname;
        temp.credits = this.credits;
        temp.thirdExpire = this.thirdExpire;
        temp.token = this.token;
        temp.thirdUid = this.thirdUid;
        temp.tokens.addAll(this.tokens);
        temp.accountType = this.accountType;
        temp.profileUrl = this.profileUrl;
        temp.thirdPartyType = this.thirdPartyType;
        temp.thirdPartyExtra = this.thirdPartyExtra;

        temp.isWemedia = this.isWemedia;
        temp.isGov = this.isGov;

        temp.utk = this.utk;
        temp.collectionNum = this.collectionNum;
        temp.isBindMobile = this.isBindMobile;
        temp.trdAccountInfo = this.trdAccountInfo;
        temp.needRealName = this.needRealName;
        temp.maskMobile = this.maskMobile;
        temp.introduction = this.introduction;

        return temp;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so the same shared token entries apply and CloneNotSupportedException
        // is never thrown here.
        return copy();
    }

    @Override
    public String toString() {
        // Text for logs only: its labels differ from the preference keys and no method here parses
        // it back.
        String ret = "version=" + version;
        ret += "\nuserid=" + userId;
        ret += "\n username=" + username;
        ret += "\n nickname=" + nickname;
        ret += "\n credits=" + credits;
        ret += "\n prifleImage=" + profileUrl;
        ret += "\n accountType=" + accountType;
        ret += "\n 3rdUid=" + thirdUid;
        ret += "\n 3rdToken=" + token;
        ret += "\n 3rdExpire=" + thirdExpire;
        ret += "\n 3rdPartType=" + thirdPartyType;
        ret += "\n 3rdExtraInfo=" + thirdPartyExtra;

        ret += "\n wemediaAccount=" + isWemedia;
        ret += "\n isGoveWemedia=" + isGov;

        ret += "\n utk=" + utk;
        ret += "\n collection_num=" + collectionNum;

        ret += "\n needrealname=" + needRealName;
        ret += "\n isbindmobile=" + isBindMobile;
        ret += "\n maskmobile=" + maskMobile;
        ret += "\n trdaccountinfo=" + trdAccountInfo;
        ret += "\n introduction=" + introduction;

        return ret;
    }

    /**
     * Matches on tokenFrom: every existing entry with the same source gets the new values copied
     * in place, and the passed object is added only when none matched. Example: with entries for
     * sources 1 and 3, adding source 3 updates that entry and keeps two; adding source 5 makes
     * three. Null is ignored.
     */
    public void addToken(TokenInfo token) {
        if (token != null) {
            boolean exists = false;
            for (TokenInfo _token : tokens) {
                if (_token.tokenFrom == token.tokenFrom) {
                    exists = true;
                    _token.accessToken = token.accessToken;
                    _token.expiresIn = token.expiresIn;
                    _token.sid = token.sid;
                    _token.username = token.username;
                }
            }
            if (!exists) {
                tokens.add(token);
            }
        }
    }

    /**
     * Removes only the first entry for the source and stops; later duplicates, which parseTokens
     * can produce from stored JSON, stay.
     */
    public void removeToken(int tokenSource) {
        if (tokens == null) {
            return;
        }

        for (int i = 0; i < tokens.size(); i++) {
            TokenInfo _token = tokens.get(i);

            if (_token.tokenFrom == tokenSource) {
                tokens.remove(i);
                return;
            }
        }
    }

    /**
     * Returns the live entry, not a copy, so changes made to it are written by the next
     * saveAccount.
     */
    public TokenInfo getToken(int tokenSource) {
        if (tokens == null) {
            return null;
        }

        for (TokenInfo token : tokens) {
            if (token.tokenFrom == tokenSource) {
                return token;
            }
        }

        return null;
    }

    public boolean hasToken(int tokenSource) {
        if (tokens == null) {
            return false;
        }

        for (TokenInfo token : tokens) {
            if (token.tokenFrom == tokenSource) {
                return true;
            }
        }

        return false;
    }

    /**
     * Save current account data to the shared preferences file. Only done for a valid user id.
     */
    public void saveAccount() {
        // Accounts with userId -1 or 0 are never saved, so loadFromPrefs keeps returning the last
        // saved record.
        if (this.userId < 1) {
            return;
        }

        Logger.logVerbose(tag, "save account called");
        SharedPreferences prefs = app.getApplication().getSharedPreferences(
                "hipu_account", Context.MODE_PRIVATE);
        SharedPreferences.Editor userSettingsEditor = prefs.edit();

        JSONObject jobject = new JSONObject();
        String json = null;
        try {
            jobject.put("version", version);
            jobject.put("userid", this.userId);
            jobject.put("username", this.username);
            jobject.put("nickname", this.nickname);
            jobject.put("credits", this.credits);
            jobject.put("profile_url", this.profileUrl);
            jobject.put("token", this.token);
            jobject.put("3rdUid", this.thirdUid);
            jobject.put("accountType", this.accountType);

            jobject.put("wemedia", this.isWemedia);
            jobject.put("is_gov", this.isGov);
            jobject.put("3rdExpire", this.thirdExpire);
            jobject.put("3rdPartyType", thirdPartyType);
            jobject.put("3rdPartyExtra", thirdPartyExtra);
            jobject.put("utk", this.utk);
            jobject.put("collection_num", this.collectionNum);
            jobject.put("needrealname", this.needRealName);
            jobject.put("isbindmobile", this.isBindMobile);
            jobject.put("maskmobile", this.maskMobile);
            jobject.put("trdaccountinfo", this.trdAccountInfo);
            jobject.put("introduction", this.introduction);

            // The "tokens" key is written only for a non-empty list; parseAccountFull treats its
            // absence as an empty list.
            if (!tokens.isEmpty()) {
                JSONArray jsonTokens = new JSONArray();
                for (TokenInfo token : tokens) {
                    JSONObject jsonToken = new JSONObject();
                    jsonToken.put("sid", token.sid);
                    jsonToken.put("access_token", token.accessToken);
                    jsonToken.put("expires_in", token.expiresIn);
                    jsonToken.put("token_from", token.tokenFrom);
                    jsonToken.put("username", token.username);
                    jsonTokens.put(jsonToken);
                }
                jobject.put("tokens", jsonTokens);
            }

            // The instanceof test always holds for this non-null JSONObject, so the instrumented
            // toString is the one used.
            json = (jobject instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jobject) : jobject.toString();

            Logger.logVerbose(tag, "account json generated");
        } catch (Exception e) {
            Logger.logError(tag, "generate account json object failed.");
        }
        // If building the JSON threw, json is still null and that is what gets stored, so
        // loadFromPrefs then returns a guest. apply() writes in the background, unlike the
        // commit() in clearStoredAccount.
        userSettingsEditor.putString("account", json);
        userSettingsEditor.apply();
    }

    /**
     * Check if this is a logged in account
     *
     * @return true if the account is just a guest account
     */
    /** A like was added: the liked list of this account is read again on its next showing. */
    public void onLikeChanged() {
        // A static flag on the application class, shared by every Account2 instance and not saved
        // with the account.
        HipuApplication.sFavoriteChanged = true;
    }

    /**
     * Type 0 is always a guest; other types count as guest when the username is empty or starts
     * with HG_ or hg_. Example: accountType 1 with username "HG_42" is a guest, while "user42" is
     * logged in.
     */
    public boolean isGuest() {
        if (accountType == 0) {
            //本身就是游客
            return true;
        } else {
            return TextUtils.isEmpty(this.username)
                    || this.username.startsWith("HG_")
                    || this.username.startsWith("hg_");
        }
    }

    public boolean isLoggedIn() {
        return !isGuest();
    }

    public List<TokenInfo> getTokens() {
        return tokens;
    }

    /**
     * Keeps the existing list object and replaces its contents, so a list handed out by getTokens
     * sees the change; the list from getTokens itself must not be passed, since clear() would
     * empty it before copying.
     */
    public void setTokens(List<TokenInfo> tokens) {
        this.tokens.clear();
        this.tokens.addAll(tokens);
    }

    public boolean isWemediaAccount() {
        return isWemedia;
    }

    public boolean isGovAccount() {
        return isGov;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    /**
     * Saturates instead of overflowing: at Integer.MAX_VALUE the count stays there rather than
     * wrapping to a negative value.
     */
    public void incrementCollectionNum() {
        if (collectionNum >= Integer.MAX_VALUE) {
            collectionNum = Integer.MAX_VALUE;
        } else {
            collectionNum++;
        }
    }

    /**
     * Both the server flag and a non-empty masked number are required; either alone reports false.
     */
    public boolean isMobileBound() {
        return isBindMobile && !TextUtils.isEmpty(maskMobile);
    }

}
