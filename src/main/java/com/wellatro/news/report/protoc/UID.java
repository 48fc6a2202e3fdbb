/*
 * Holds one user's identity record as a protobuf nano message that serializes itself by hand.
 * writeTo emits each field under a fixed field number, computeSerializedSize adds up the same
 * fields under the same conditions, and mergeFrom reads tags back into the fields. Fields equal to
 * their defaults (empty or null strings, zero numbers, false) are skipped on both write paths, so
 * the two methods must keep identical conditions or the cached size will not match the bytes
 * written. Field number 6 is never used.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * MessageNano stores the result of computeSerializedSize in cachedSize; clear sets it back to -1,
 * meaning no size has been computed yet.
 */
public final class UID extends MessageNano {

    //用户ID
    public String userId;

    //ID类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        //0, 非MD5生成ID
        int NONE = 0;
        //1, MD5生成ID，不可逆
        int MD5 = 1;
    }

    /**
     * The UID.Type annotation lets tools flag ints that are not one of its constants; it has
     * SOURCE retention, so nothing enforces it at run time.
     */
    @UID.Type
    public int type;

    //设备ID
    public String deviceId;

    //MAC地址ID
    public String macId;

    public String wuid;

    //引荐账号
    public String referUid;

    //用户名
    public String userName;
    //用户类型
    public String userType;
    //分桶标识
    public long bucketId;
    public boolean isSuperAccount;

    /**
     * Shared zero-length array, created lazily under the library lock; volatile makes the
     * double-checked null test in emptyArray see a fully constructed array.
     */
    private static volatile UID[] _emptyArray;
    public static UID[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UID[0];
                }
            }
        }
        return _emptyArray;
    }

    public UID() {
        // Runs clear so every string starts as "" rather than null and the cached size starts
        // unset.
        clear();
    }

    public UID clear() {
        userId = "";
        type = Type.NONE;
        deviceId = "";
        macId = "";
        wuid = "";
        referUid = "";
        userName = "";
        userType = "";
        bucketId = 0L;
        isSuperAccount = false;
        // -1 marks the serialized size as not computed, so a size cached before the reset is not
        // reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes field 1 only when userId is non-null and non-empty; equals is called on the
        // literal, so a null userId does not throw before the null test.
        if (!"".equals(userId) && null != userId) {
            output.writeString(1, userId);
        }
        // NONE is 0, the default, so it is never written, and a reader that sees no field 2 keeps
        // NONE.
        if (type != Type.NONE) {
            output.writeInt32(2, type);
        }
        if (!"".equals(deviceId) && null != deviceId) {
            output.writeString(3, deviceId);
        }
        if (!"".equals(macId) && null != macId) {
            output.writeString(4, macId);
        }
        if (!"".equals(wuid) && null != wuid) {
            output.writeString(5, wuid);
        }
        if (!"".equals(referUid) && null != referUid) {
            output.writeString(7, referUid);
        }
        if (!"".equals(userName) && null != userName) {
            output.writeString(8, userName);
        }
        if (!"".equals(userType) && null != userType) {
            output.writeString(9, userType);
        }
        // int64 is written as a varint, so a negative bucketId takes 10 bytes.
        if (bucketId != 0L) {
            output.writeInt64(10, bucketId);
        }
        if (isSuperAccount) {
            output.writeBool(11, isSuperAccount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base size and adds each field under exactly the condition writeTo uses;
        // for example userId "ab" adds 1 tag byte + 1 length byte + 2 = 4.
        int size = super.computeSerializedSize();
        if (!"".equals(userId) && null != userId) {
            size += CodedOutputByteBufferNano.computeStringSize(1, userId);
        }
        if (type != Type.NONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        }
        if (!"".equals(deviceId) && null != deviceId) {
            size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
        }
        if (!"".equals(macId) && null != macId) {
            size += CodedOutputByteBufferNano.computeStringSize(4, macId);
        }
        if (!"".equals(wuid) && null != wuid) {
            size += CodedOutputByteBufferNano.computeStringSize(5, wuid);
        }
        if (!"".equals(referUid) && null != referUid) {
            size += CodedOutputByteBufferNano.computeStringSize(7, referUid);
        }
        if (!"".equals(userName) && null != userName) {
            size += CodedOutputByteBufferNano.computeStringSize(8, userName);
        }
        if (!"".equals(userType) && null != userType) {
            size += CodedOutputByteBufferNano.computeStringSize(9, userType);
        }
        if (bucketId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, bucketId);
        }
        if (isSuperAccount) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, isSuperAccount);
        }
        return size;
    }

    @Override
    public UID mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number shifted left three bits OR the wire type: 10 = 1<<3|2
        // (length-delimited userId), 16 = 2<<3|0 (varint type), 80 = 10<<3|0. Tag 0 means end of
        // input. Nothing is cleared first, so fields absent from the input keep their current
        // values.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    userId = input.readString();
                    break;
                }
                case 16: {
                    @Type
                    final int value = input.readInt32();
                    // Any number other than NONE or MD5 is read and then dropped, leaving type
                    // unchanged instead of ending the parse.
                    switch (value) {
                        case Type.NONE:
                        case Type.MD5:
                            type = value;
                            break;
                    }
                    break;
                }
                case 26: {
                    deviceId = input.readString();
                    break;
                }
                case 34: {
                    macId = input.readString();
                    break;
                }
                case 42: {
                    wuid = input.readString();
                    break;
                }
                case 58: {
                    referUid = input.readString();
                    break;
                }
                case 66: {
                    userName = input.readString();
                    break;
                }
                case 74: {
                    userType = input.readString();
                    break;
                }
                case 80: {
                    bucketId = input.readInt64();
                    break;
                }
                case 88: {
                    isSuperAccount = input.readBool();
                    break;
                }
                default: {
                    // Skips a field this class does not know; parseUnknownField returns false on
                    // an end-group tag, which ends this message's parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh UID; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static UID parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UID(), data);
    }

    public static UID parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until end of input or an end-group tag.
        return new UID().mergeFrom(input);
    }
}
