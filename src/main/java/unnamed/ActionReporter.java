/*
 * Builds one user-action record and writes it to the offline log as protobuf bytes. ActionBuilder
 * starts from the base record that ReportHelper produces and resets the fields it manages to
 * defaults. Callers then fill three groups: fields on the record itself, an Entity and an AntiSpam
 * part that are created only when one of their setters first runs, and free key/value context held
 * in a ContentValues. submit attaches the method code and any parts that were created, then passes
 * the record and its context to ActionReporter. report flattens the context into the record's
 * context entries, fills in the action name and serializes the record. Nothing here is
 * synchronized.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.report.protoc.ActionSource;
import com.wellatro.news.report.protoc.AntiSpam;
import com.wellatro.news.report.protoc.CommunicationLog;
import com.wellatro.news.report.protoc.CompleteRate;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.report.protoc.UserAction;

/**
 * Pairs one finished record with its context values. The constructor is private, so instances come
 * only from ActionBuilder.submit and live for a single report call.
 */
public final class ActionReporter {
    private final UserAction userAction;
    private final ContentValues contextValues;

    private ActionReporter(UserAction action, ContentValues context) {
        userAction = action;
        contextValues = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void report() {
        if (userAction != null) {
            fillContext();
            OfflineLogger.log(MessageNano.toByteArray(userAction));
        }
    }

    private void fillContext() {
        // The name is derived from the numeric method code only while ReportHelper says it is
        // initialized; otherwise actionName keeps whatever the record already holds.
        if (ReportHelper.getInstance().isInitialized()) {
            userAction.actionName = EnumNames.fromActionMethod(userAction.actionMethod);
        }
        if (contextValues != null) {
            final int size = contextValues.size();
            // The array is sized to every key, while i counts only the entries actually stored, so
            // stored entries are packed from the front in key-set order. For example, the context
            // {module=3, target=x} yields entries at slots 0 and 1.
            userAction.context = new UserAction.ContextEntry[size];

            int i = 0;
            try {
                for (final String key : contextValues.keySet()) {
                    final UserAction.ContextEntry entry = new UserAction.ContextEntry();
                    entry.key = key;
                    // String.valueOf turns a null value into the text "null", which is not empty
                    // and so is still stored; values added through putContext are never empty.
                    entry.value = String.valueOf(contextValues.get(key));
                    if (!TextUtils.isEmpty(entry.value)) {
                        userAction.context[i] = entry;
                        i++;
                    }
                }
            } catch (final Exception ex) {
                // A failure part way through keeps the entries already stored, and report still
                // serializes and logs the record afterwards.
                ex.printStackTrace();
            }
        }
    }


    /**
     * Collects one action through chained setters, each of which returns this. The record is
     * serialized when submit runs, so setter calls made after submit are not part of that report.
     */
    public static class ActionBuilder {
        /**
         * The numeric code is held apart from the record and written into it only at submit time.
         */
        private int actionMethod = 0;
        private ContentValues contentValues;
        /**
         * The record under construction, created by ReportHelper in the constructor and visible to
         * subclasses.
         */
        protected UserAction action;
        /**
         * Stays null until one of its setters runs, so a report with no such setter carries no
         * entity part; antiSpam below follows the same rule.
         */
        private Entity entity;
        private AntiSpam antiSpam;

        public ActionBuilder(int method) {
            // buildAction already fills uid, timestamp, network, raw log id and log version. The
            // lines below only reset the caller-settable fields, using empty strings rather than
            // null for the text fields.
            action = ReportHelper.getInstance().buildAction();
            action.entityType = 0;
            action.attachment = "";
            action.targetType = 0;
            action.status = 0;
            action.meta = "";
            action.rawJson = "";

            // action source
            action.actionSource = new ActionSource();
            // Page and card start at 0, so an action built without setPage or setCard still
            // carries a source.
            action.actionSource.page = 0;
            action.actionSource.card = 0;
            actionMethod = method;
        }

        private void ensureEntity() {
            if (entity == null) {
                entity = new Entity();
            }
        }

        private void ensureAntiSpam() {
            if (antiSpam == null) {
                antiSpam = new AntiSpam();
            }
        }

        public void send() {
            submit(false);
        }

        public void submit(boolean debug) {
            action.actionMethod = actionMethod;
            // The parts are copied only if they were created, so action.entity and action.antiSpam
            // keep their earlier values when none of their setters ran.
            if (entity != null) {
                action.entity = entity;
            }
            if (antiSpam != null) {
                action.antiSpam = antiSpam;
            }
            // An exception thrown while reporting is printed and swallowed, so it does not
            // propagate into the caller.
            try {
                new ActionReporter(action, contentValues).report();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Created lazily; when no context was added, null is passed on and report skips the
         * context step entirely.
         */
        private void ensureContentValues() {
            if (contentValues == null) {
                contentValues = new ContentValues();
            }
        }

        public ActionBuilder setSourceType(int sourceType) {
            action.sourceType = sourceType;
            return this;
        }

        public ActionBuilder setStatus(int status) {
            action.status = status;
            return this;
        }

        public ActionBuilder setRawJson(String rawJson) {
            action.rawJson = rawJson;
            return this;
        }

        public ActionBuilder setTargetType(int targetType) {
            action.targetType = targetType;
            return this;
        }

        public ActionBuilder setPage(int page) {
            // Writes into the ActionSource created in the constructor.
            action.actionSource.page = page;
            return this;
        }

        public ActionBuilder setCard(int card) {
            action.actionSource.card = card;
            return this;
        }

        @Deprecated
        public ActionBuilder putAllContext(final ContentValues values) {
            // Merges only a non-empty map. Its values are not checked the way putContext checks
            // them, so empty or null values can enter the context, and keys that are already
            // present are overwritten.
            if (values != null && values.size() > 0) {
                ensureContentValues();
                contentValues.putAll(values);
            }
            return this;
        }

        public ActionBuilder putContext(final String key, final String value) {
            // Both key and value must be non-empty, otherwise the pair is dropped without notice.
            // A repeated key replaces the earlier value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                ensureContentValues();
                contentValues.put(key, value);
            }

            return this;
        }

        /**
         * The three numbers are stored exactly as given, and the rate is not computed from the
         * lengths. For example, 30 of 120 with a rate of 0.5 is recorded as those three values.
         */
        public ActionBuilder setCompleteRate(int completeLength, int totalLength, double completeRate) {
            CompleteRate rate = new CompleteRate();
            rate.completeLength = completeLength;
            rate.totalLength = totalLength;
            rate.completeRate = completeRate;
            action.completeRate = rate;
            return this;
        }

        // The short names other callers build the same fields with.
        public ActionBuilder page(int page) {
            return setPage(page);
        }

        public ActionBuilder pageEnumId(int page) {
            return setPage(page);
        }

        public ActionBuilder card(int card) {
            return setCard(card);
        }

        /**
         * Writes the card field of the action source, the same as card does.
         */
        public ActionBuilder logType(int card) {
            return setCard(card);
        }

        public ActionBuilder channelId(String channelId) {
            return setChannelId(channelId);
        }

        public ActionBuilder channelFromId(String channelFromId) {
            return setChannelFromId(channelFromId);
        }

        /**
         * Both fromId and setSource below write the entity's channelFromId.
         */
        public ActionBuilder fromId(String channelFromId) {
            return setChannelFromId(channelFromId);
        }

        public ActionBuilder setSource(String channelFromId) {
            return setChannelFromId(channelFromId);
        }

        public ActionBuilder groupId(String groupId) {
            return setGroupId(groupId);
        }

        public ActionBuilder groupFromId(String groupFromId) {
            return setGroupFromId(groupFromId);
        }

        public ActionBuilder url(String url) {
            return setUrl(url);
        }

        /**
         * Stores the value as the entity's docId.
         */
        public ActionBuilder itemId(String docId) {
            return setDocId(docId);
        }

        /**
         * Stores the value as the entity's impressionId.
         */
        public ActionBuilder impId(String impressionId) {
            return setImpressionId(impressionId);
        }

        public ActionBuilder logMeta(String meta) {
            return setMeta(meta);
        }

        public ActionBuilder extras(ContentValues values) {
            return putAllContext(values);
        }

        public ActionBuilder addParam(String key, String value) {
            return putContext(key, value);
        }

        public ActionBuilder module(int module) {
            // The int is stored as context text, so module 7 becomes the pair module=7. An int
            // always gives non-empty text, so the pair is always kept; setPosition works the same
            // way.
            return putContext("module", String.valueOf(module));
        }

        public ActionBuilder setPosition(int position) {
            return putContext("position", String.valueOf(position));
        }

        public ActionBuilder sourceTag(String sourceTag) {
            // A null or empty tag is dropped by putContext, as with the other string-valued
            // context setters below.
            return putContext("source_tag", sourceTag);
        }

        public ActionBuilder statsTag(String statsTag) {
            return putContext("stats_tag", statsTag);
        }

        public ActionBuilder actionSource(String actionSource) {
            return putContext("actionSrc", actionSource);
        }

        public ActionBuilder target(String target) {
            return putContext("target", target);
        }

        /** The way a link was followed ("OpenApp", "DownLoad"), kept in the context as "method". */
        public ActionBuilder setActionMethod(String method) {
            // Lives in the context and is separate from the numeric method code given to the
            // constructor.
            return putContext("method", method);
        }

        /** The control the action was taken on, kept in the context as "element". */
        public ActionBuilder setElement(String element) {
            return putContext("element", element);
        }

        /** The item's layout, kept in the context as "layout_type". */
        public ActionBuilder setLayoutType(String layoutType) {
            return putContext("layout_type", layoutType);
        }

        /**
         * Written straight onto the record, like the other non-entity setters that follow.
         */
        public ActionBuilder setLoginWay(int loginWay) {
            action.loginWay = loginWay;
            return this;
        }

        public ActionBuilder setActionDurationMs(int durationMs) {
            action.actionDurationMs = durationMs;
            return this;
        }

        public ActionBuilder setMeta(String meta) {
            action.meta = meta;
            return this;
        }

        public ActionBuilder setReferSocial(int referSocial) {
            action.referSocial = referSocial;
            return this;
        }

        public ActionBuilder setCommunicationLog(CommunicationLog communicationLog) {
            action.communicationLog = communicationLog;
            return this;
        }

        public ActionBuilder setActionId(String actionId) {
			// Each entity setter first creates the shared Entity, so calling any one of them
			// attaches an entity at submit, even when the value passed is null.
			ensureEntity();
            entity.actionId = actionId;
            return this;
        }

        public ActionBuilder setChannelId(String channelId) {
			ensureEntity();
            entity.channelId = channelId;
            return this;
        }

        public ActionBuilder setSourceDocId(String sourceDocId) {
			ensureEntity();
            entity.sourceDocId = sourceDocId;
            return this;
        }

        public ActionBuilder setChannelName(String channelName) {
			ensureEntity();
            entity.channelName = channelName;
            return this;
        }

        public ActionBuilder setChannelFromId(String channelFromId) {
			ensureEntity();
            entity.channelFromId = channelFromId;
            return this;
        }

        public ActionBuilder setEnvChannelId(String envChannelId) {
			ensureEntity();
            entity.envChannelId = envChannelId;
            return this;
        }

        public ActionBuilder setGroupId(String groupId) {
			ensureEntity();
            entity.groupId = groupId;
            return this;
        }

        public ActionBuilder setGroupFromId(String groupFromId) {
			ensureEntity();
            entity.groupFromId = groupFromId;
            return this;
        }

        public ActionBuilder setCtype(String ctype) {
			ensureEntity();
            entity.ctype = ctype;
            return this;
        }

        public ActionBuilder setMtype(String mtype) {
			ensureEntity();
            entity.mtype = mtype;
            return this;
        }

        public ActionBuilder setImpressionId(String impressionId) {
			ensureEntity();
            entity.impressionId = impressionId;
            return this;
        }

        public ActionBuilder setWord(String word) {
			ensureEntity();
            entity.word = word;
            return this;
        }

        public ActionBuilder setDocId(String docId) {
			ensureEntity();
            entity.docId = docId;
            return this;
        }

        public ActionBuilder setUrl(String url) {
			ensureEntity();
            entity.url = url;
            return this;
        }

        public ActionBuilder setInterestId(String interestId) {
			ensureEntity();
            entity.interestId = interestId;
            return this;
        }

        public ActionBuilder setPageId(String pageId) {
            ensureEntity();
            entity.pageId = pageId;
            return this;
        }

        public ActionBuilder setEmulator(boolean isEmulator) {
            // The flags and strings all go into one AntiSpam object, created on the first call to
            // any of these setters.
            ensureAntiSpam();
            antiSpam.isEmulator = isEmulator;
            return this;
        }

        public ActionBuilder setExistXposed(boolean isExistXposed) {
            ensureAntiSpam();
            antiSpam.isExistXposed = isExistXposed;
            return this;
        }

        public ActionBuilder setRoot(boolean isRoot) {
            ensureAntiSpam();
            antiSpam.isRoot = isRoot;
            return this;
        }

        public ActionBuilder setCpuArchitecture(String cpuArchitecture) {
            ensureAntiSpam();
            antiSpam.cpuArchitecture = cpuArchitecture;
            return this;
        }

        public ActionBuilder setMacId(String macId) {
            ensureAntiSpam();
            antiSpam.macId = macId;
            return this;
        }

        public ActionBuilder setImei(String imei) {
            ensureAntiSpam();
            antiSpam.imei = imei;
            return this;
        }

        public ActionBuilder setAndroidId(String androidId) {
            ensureAntiSpam();
            antiSpam.androidId = androidId;
            return this;
        }

        public ActionBuilder setDid(String did) {
            ensureAntiSpam();
            antiSpam.did = did;
            return this;
        }
    }
}
