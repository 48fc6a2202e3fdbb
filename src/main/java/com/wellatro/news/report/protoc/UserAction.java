package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * One user action as the offline log stores and uploads it: who, where, when, on what and how.
 */
public final class UserAction extends MessageNano {
    /** field 1 */
    public AppMeta appMeta;
    /** field 2 */
    public UID uid;
    /** field 3 */
    public ActionNetwork network;
    /** field 4 */
    public long actionTimestampMs;
    /** field 5 */
    public int logVersion;
    /** field 6 */
    public long rawLogId;
    /** field 7 */
    public int actionMethod;
    /** field 8 */
    public String actionName;
    /** field 9 */
    public ActionSource actionSource;
    /** field 10 */
    public int entityType;
    /** field 11 */
    public Entity entity;
    /** field 12 */
    public int targetType;
    /** field 13 */
    public int status;
    /** field 14 */
    public int sourceType;
    /** field 15 */
    public String meta;
    /** field 16 */
    public String rawJson;
    /** field 17 */
    public String attachment;
    /** field 18 */
    public int loginWay;
    /** field 19 */
    public int actionDurationMs;
    /** field 20 */
    public int referSocial;
    /** field 21 */
    public CompleteRate completeRate;
    /** field 22 */
    public CommunicationLog communicationLog;
    /** field 23 */
    public AntiSpam antiSpam;
    /** field 24 */
    public ContextEntry[] context;

    public UserAction() {
        clear();
    }

    public UserAction clear() {
        appMeta = null;
        uid = null;
        network = null;
        actionTimestampMs = 0L;
        logVersion = 0;
        rawLogId = 0L;
        actionMethod = 0;
        actionName = "";
        actionSource = null;
        entityType = 0;
        entity = null;
        targetType = 0;
        status = 0;
        sourceType = 0;
        meta = "";
        rawJson = "";
        attachment = "";
        loginWay = 0;
        actionDurationMs = 0;
        referSocial = 0;
        completeRate = null;
        communicationLog = null;
        antiSpam = null;
        context = ContextEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (appMeta != null) {
            output.writeMessage(1, appMeta);
        }
        if (uid != null) {
            output.writeMessage(2, uid);
        }
        if (network != null) {
            output.writeMessage(3, network);
        }
        if (actionTimestampMs != 0L) {
            output.writeInt64(4, actionTimestampMs);
        }
        if (logVersion != 0) {
            output.writeInt32(5, logVersion);
        }
        if (rawLogId != 0L) {
            output.writeInt64(6, rawLogId);
        }
        if (actionMethod != 0) {
            output.writeInt32(7, actionMethod);
        }
        if (actionName != null && !actionName.equals("")) {
            output.writeString(8, actionName);
        }
        if (actionSource != null) {
            output.writeMessage(9, actionSource);
        }
        if (entityType != 0) {
            output.writeInt32(10, entityType);
        }
        if (entity != null) {
            output.writeMessage(11, entity);
        }
        if (targetType != 0) {
            output.writeInt32(12, targetType);
        }
        if (status != 0) {
            output.writeInt32(13, status);
        }
        if (sourceType != 0) {
            output.writeInt32(14, sourceType);
        }
        if (meta != null && !meta.equals("")) {
            output.writeString(15, meta);
        }
        if (rawJson != null && !rawJson.equals("")) {
            output.writeString(16, rawJson);
        }
        if (attachment != null && !attachment.equals("")) {
            output.writeString(17, attachment);
        }
        if (loginWay != 0) {
            output.writeInt32(18, loginWay);
        }
        if (actionDurationMs != 0) {
            output.writeInt32(19, actionDurationMs);
        }
        if (referSocial != 0) {
            output.writeInt32(20, referSocial);
        }
        if (completeRate != null) {
            output.writeMessage(21, completeRate);
        }
        if (communicationLog != null) {
            output.writeMessage(22, communicationLog);
        }
        if (antiSpam != null) {
            output.writeMessage(23, antiSpam);
        }
        if (context != null) {
            for (ContextEntry element : context) {
                if (element != null) {
                    output.writeMessage(24, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (appMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, appMeta);
        }
        if (uid != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, uid);
        }
        if (network != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, network);
        }
        if (actionTimestampMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, actionTimestampMs);
        }
        if (logVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, logVersion);
        }
        if (rawLogId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, rawLogId);
        }
        if (actionMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, actionMethod);
        }
        if (actionName != null && !actionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, actionName);
        }
        if (actionSource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, actionSource);
        }
        if (entityType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, entityType);
        }
        if (entity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, entity);
        }
        if (targetType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, targetType);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, status);
        }
        if (sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, sourceType);
        }
        if (meta != null && !meta.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, meta);
        }
        if (rawJson != null && !rawJson.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, rawJson);
        }
        if (attachment != null && !attachment.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, attachment);
        }
        if (loginWay != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, loginWay);
        }
        if (actionDurationMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, actionDurationMs);
        }
        if (referSocial != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, referSocial);
        }
        if (completeRate != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, completeRate);
        }
        if (communicationLog != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, communicationLog);
        }
        if (antiSpam != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, antiSpam);
        }
        if (context != null) {
            for (ContextEntry element : context) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(24, element);
                }
            }
        }
        return size;
    }

    @Override
    public UserAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (appMeta == null) {
                        appMeta = new AppMeta();
                    }
                    input.readMessage(appMeta);
                    break;
                }
                case 18: {
                    if (uid == null) {
                        uid = new UID();
                    }
                    input.readMessage(uid);
                    break;
                }
                case 26: {
                    if (network == null) {
                        network = new ActionNetwork();
                    }
                    input.readMessage(network);
                    break;
                }
                case 32: {
                    actionTimestampMs = input.readInt64();
                    break;
                }
                case 40: {
                    logVersion = input.readInt32();
                    break;
                }
                case 48: {
                    rawLogId = input.readInt64();
                    break;
                }
                case 56: {
                    actionMethod = input.readInt32();
                    break;
                }
                case 66: {
                    actionName = input.readString();
                    break;
                }
                case 74: {
                    if (actionSource == null) {
                        actionSource = new ActionSource();
                    }
                    input.readMessage(actionSource);
                    break;
                }
                case 80: {
                    entityType = input.readInt32();
                    break;
                }
                case 90: {
                    if (entity == null) {
                        entity = new Entity();
                    }
                    input.readMessage(entity);
                    break;
                }
                case 96: {
                    targetType = input.readInt32();
                    break;
                }
                case 104: {
                    status = input.readInt32();
                    break;
                }
                case 112: {
                    sourceType = input.readInt32();
                    break;
                }
                case 122: {
                    meta = input.readString();
                    break;
                }
                case 130: {
                    rawJson = input.readString();
                    break;
                }
                case 138: {
                    attachment = input.readString();
                    break;
                }
                case 144: {
                    loginWay = input.readInt32();
                    break;
                }
                case 152: {
                    actionDurationMs = input.readInt32();
                    break;
                }
                case 160: {
                    referSocial = input.readInt32();
                    break;
                }
                case 170: {
                    if (completeRate == null) {
                        completeRate = new CompleteRate();
                    }
                    input.readMessage(completeRate);
                    break;
                }
                case 178: {
                    if (communicationLog == null) {
                        communicationLog = new CommunicationLog();
                    }
                    input.readMessage(communicationLog);
                    break;
                }
                case 186: {
                    if (antiSpam == null) {
                        antiSpam = new AntiSpam();
                    }
                    input.readMessage(antiSpam);
                    break;
                }
                case 194: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
                    int i = context == null ? 0 : context.length;
                    ContextEntry[] grown = new ContextEntry[i + length];
                    if (i != 0) {
                        System.arraycopy(context, 0, grown, 0, i);
                    }
                    for (; i < grown.length - 1; i++) {
                        grown[i] = new ContextEntry();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    grown[i] = new ContextEntry();
                    input.readMessage(grown[i]);
                    context = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UserAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserAction(), data);
    }

    /**
     * One key and value of the action's context.
     */
    public static final class ContextEntry extends MessageNano {
        private static volatile ContextEntry[] _emptyArray;

        public static ContextEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContextEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** field 1 */
        public String key;
        /** field 2 */
        public String value;

        public ContextEntry() {
            clear();
        }

        public ContextEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null && !key.equals("")) {
                output.writeString(1, key);
            }
            if (value != null && !value.equals("")) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null && !key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null && !value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public ContextEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ContextEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContextEntry(), data);
        }
    }
}
