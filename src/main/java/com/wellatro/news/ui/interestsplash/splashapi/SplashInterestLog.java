/*
 * Gson-mapped record for the interest splash log, with a nested Log payload that holds context and
 * answers. getDefault fills the envelope with the current time in GMT, the realtime task name, the
 * cached account's user id and a create status of 0. It fills the payload with source type 1, the
 * bucket id, the same date, a fixed app id and platform, and a new-user flag. Callers then set the
 * answer fields through the setters. JSON keys follow the field names unless @SerializedName gives
 * another, and @Keep keeps those names when code is shrunk.
 */
package com.wellatro.news.ui.interestsplash.splashapi;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.Account2;
import unnamed.AccountBucketManager;
import unnamed.GlobalDataCache;
import unnamed.InterestSplashManager;

@Keep
public class SplashInterestLog {
    /**
     * Written into task by getDefault.
     */
    public static final String TASK_REALTIME_LOG = "realtimelog";

    private String date;
    private String task;
    private String userid;
    @SerializedName("create_status")
    private int createStatus;
    private Log log;

    /**
     * Used as the default createStatus.
     */
    public static final int CHANNEL_SUBSCRIBE_LEVEL = 0;

    public static SplashInterestLog getDefault() {

        SplashInterestLog log = new SplashInterestLog();
        // The Z pattern letter with the GMT zone writes the offset as +0000. A new formatter per
        // call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        log.date = format.format(new Date(System.currentTimeMillis()));
        log.task = TASK_REALTIME_LOG;

        // The account is not null-checked here, so getDefault expects the cache to hold one;
        // userId is stored as its string form.
        Account2 account = GlobalDataCache.getInstance().getAccount();
        log.userid = String.valueOf(account.userId);
        log.createStatus = CHANNEL_SUBSCRIBE_LEVEL;

        Log data = new Log();
        data.srcType = 1;
        data.bucketId = AccountBucketManager.getInstance().getBucketId();
        // The payload reuses the envelope's date string, so both levels carry the same timestamp.
        data.date = log.date;
        data.appid = "wzry";
        data.platform = "android";
        // Both conditions are needed, so a guest who is not new, or a logged-in new user, gets
        // "FALSE".
        if (account.isGuest() && InterestSplashManager.getInstance().isNewUser()) {
            data.isNewUser = Log.IS_NEW_USER;
        } else {
            data.isNewUser = Log.IS_NOT_NEW_USER;
        }
        log.setLog(data);
        return log;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    /**
     * Payload serialized under the envelope's log key.
     */
    @Keep
    public static class Log {

        public static final int SELECT_SUBMIT = 1;            //用户选择并提交
        public static final int SELECT_NO_SUBMIT = 2;         //用户选择游戏但未提交
        public static final int NO_SELECT_SUBMIT = 3;         //没有选择游戏并关键字

        /**
         * String values meant for subType and the question fields; getDefault sets none of them.
         */
        public static final String SUBTYPE_INTEREST = "InterestChoose";
        public static final String QUESTION_GLORY = "Glory";
        public static final String QUESTION_GLORY_LEVEL = "GamePlayerRank";
        /**
         * Written as a string, not a JSON boolean, under is_new_user.
         */
        public static final String IS_NEW_USER = "TRUE";
        public static final String IS_NOT_NEW_USER = "FALSE";

        private int srcType;
        @SerializedName("bucket_id")
        private int bucketId;
        private String date;
        private String appid;
        private String subType;
        private String platform;
        @SerializedName("is_new_user")
        private String isNewUser;
        private String actionSrc;
        private long pageLoadDuration;
        @SerializedName("gloryhero_answer")
        private String gloryHeroAnswer;
        @SerializedName("playerrank_answer")
        private String gloryLevelAnswer;
        @SerializedName("InterestChooseType")
        private String interestChooseType;
        @SerializedName("channel_answer")
        private String channelAnswer;
        @SerializedName("interest_question")
        private String interestQuestion;
        @SerializedName("interest_answer")
        private String interestAnswer;
        @SerializedName("career_answer")
        private String careerAnswer;
        @SerializedName("card_answer")
        private String cardAnswer;
        @SerializedName("card_interest")
        private String cardInterest;
        @SerializedName("card_fromid")
        private String cardFromid;

        public String getActionSrc() {
            return actionSrc;
        }

        public void setActionSrc(String actionSrc) {
            this.actionSrc = actionSrc;
        }

        public int getSrcType() {
            return srcType;
        }

        /**
         * Overrides the 1 set by getDefault.
         */
        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public int getBucketId() {
            return bucketId;
        }

        public void setBucketId(int bucketId) {
            this.bucketId = bucketId;
        }

        /**
         * Holds IS_NEW_USER or IS_NOT_NEW_USER when built by getDefault, but setIsNewUser accepts
         * any string.
         */
        public String getIsNewUser() {
            return isNewUser;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setIsNewUser(String isNewUser) {
            this.isNewUser = isNewUser;
        }

        public String getGloryHeroAnswer() {
            return gloryHeroAnswer;
        }

        public void setGloryHeroAnswer(String gloryHeroAnswer) {
            this.gloryHeroAnswer = gloryHeroAnswer;
        }

        public String getGloryLevelAnswer() {
            return gloryLevelAnswer;
        }

        public void setGloryLevelAnswer(String gloryLevelAnswer) {
            this.gloryLevelAnswer = gloryLevelAnswer;
        }

        public long getPageLoadDuration() {
            return pageLoadDuration;
        }

        public void setPageLoadDuration(long pageLoadDuration) {
            this.pageLoadDuration = pageLoadDuration;
        }

        public String getInterestChooseType() {
            return interestChooseType;
        }

        /**
         * Serialized under the capitalized key InterestChooseType, unlike the snake-case answer
         * keys.
         */
        public void setInterestChooseType(String interestChooseType) {
            this.interestChooseType = interestChooseType;
        }

        public String getInterestQuestion() {
            return interestQuestion;
        }

        public void setInterestQuestion(String interestQuestion) {
            this.interestQuestion = interestQuestion;
        }

        public String getInterestAnswer() {
            return interestAnswer;
        }

        public void setInterestAnswer(String interestAnswer) {
            this.interestAnswer = interestAnswer;
        }

        public String getChannelAnswer() {
            return channelAnswer;
        }

        public void setChannelAnswer(String channelAnswer) {
            this.channelAnswer = channelAnswer;
        }

        public String getCareerAnswer() {
            return careerAnswer;
        }

        public void setCareerAnswer(String careerAnswer) {
            this.careerAnswer = careerAnswer;
        }

        public String getCardAnswer() {
            return cardAnswer;
        }

        public void setCardAnswer(String cardAnswer) {
            this.cardAnswer = cardAnswer;
        }

        public String getCardInterest() {
            return cardInterest;
        }

        public void setCardInterest(String cardInterest) {
            this.cardInterest = cardInterest;
        }

        public String getCardFromid() {
            return cardFromid;
        }

        /**
         * Serialized as card_fromid.
         */
        public void setCardFromid(String cardFromid) {
            this.cardFromid = cardFromid;
        }
    }
}
