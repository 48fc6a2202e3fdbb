/*
 * Holds a device's network description and converts it to and from the protobuf nano wire format.
 * It has a network type code, a name and four carrier strings. clear resets every field to its
 * default and marks the cached size stale. writeTo and computeSerializedSize skip the same
 * default-valued fields, so the size that MessageNano computes matches the bytes that are written.
 * mergeFrom reads tags until the input ends, keeps only known Type codes and skips unknown fields.
 * The parseFrom overloads build a fresh instance and merge into it.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public final class ActionNetwork extends MessageNano {

    /**
     * The volatile field and the second null check inside the lock mean at most one zero-length
     * array is created and published. Sharing it is harmless because a zero-length array holds
     * nothing that could be changed.
     */
    private static volatile ActionNetwork[] _emptyArray;

    public static ActionNetwork[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionNetwork[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * After mergeFrom, type holds only a value listed in Type. Direct assignment can still store
     * any int.
     */
    public int type;
    public String name;
    public String carrierName;
    public String carrierCountryCode;
    public String carrierMobileNetworkCode;
    public String carrierMobileCountryCode;

    public ActionNetwork() {
        clear();
    }

    public ActionNetwork clear() {
        type = 0;
        name = "";
        carrierName = "";
        carrierCountryCode = "";
        carrierMobileNetworkCode = "";
        carrierMobileCountryCode = "";
        // A cachedSize of -1 marks the serialized size as unknown, so MessageNano's
        // getSerializedSize recomputes it rather than reusing a size from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values are not written: 0 for type, and empty or null for strings.
        // "".equals(null) is false, so the null check is what keeps null away from writeString.
        // The field numbers used are 1, 2 and 4 to 7, and number 3 is never written.
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (!"".equals(name) && name != null) {
            output.writeString(2, name);
        }
        if (!"".equals(carrierName) && carrierName != null) {
            output.writeString(4, carrierName);
        }
        if (!"".equals(carrierCountryCode) && carrierCountryCode != null) {
            output.writeString(5, carrierCountryCode);
        }
        if (!"".equals(carrierMobileNetworkCode) && carrierMobileNetworkCode != null) {
            output.writeString(6, carrierMobileNetworkCode);
        }
        if (!"".equals(carrierMobileCountryCode) && carrierMobileCountryCode != null) {
            output.writeString(7, carrierMobileCountryCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition must match writeTo exactly. If one differs, the computed size disagrees
        // with the bytes written, and a length prefix based on that size would be wrong.
        int size = super.computeSerializedSize();
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (!"".equals(name) && name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!"".equals(carrierName) && carrierName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, carrierName);
        }
        if (!"".equals(carrierCountryCode) && carrierCountryCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, carrierCountryCode);
        }
        if (!"".equals(carrierMobileNetworkCode) && carrierMobileNetworkCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, carrierMobileNetworkCode);
        }
        if (!"".equals(carrierMobileCountryCode) && carrierMobileCountryCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, carrierMobileCountryCode);
        }
        return size;
    }

    @Override
    public ActionNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type. Tag 8 is 1<<3|0, a varint for field 1.
            // Tags 18, 34, 42, 50 and 58 are fields 2, 4, 5, 6 and 7 with wire type 2, a
            // length-delimited string.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the merge normally.
                case 0:
                    return this;
                case 8: {
                    int value = input.readInt32();
                    // A type value not listed in Type is read and dropped, and the field keeps its
                    // previous value. For example, 5 on the wire leaves type as it was.
                    switch (value) {
                        case Type.NET_UNKNOWN:
                        case Type.NET_OFFLINE:
                        case Type.NET_WIFI:
                        case Type.NET_CELLULAR:
                            type = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 18:
                    name = input.readString();
                    break;
                case 34:
                    carrierName = input.readString();
                    break;
                case 42:
                    carrierCountryCode = input.readString();
                    break;
                case 50:
                    carrierMobileNetworkCode = input.readString();
                    break;
                case 58:
                    carrierMobileCountryCode = input.readString();
                    break;
                default:
                    // parseUnknownField skips a field this class does not define. When it returns
                    // false, for example on an end-group tag, merging stops and the fields read so
                    // far are kept.
                    if (!WireFormatNano.parseUnknownField(input, tag))
                        return this;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    public static ActionNetwork parseFrom(byte[] by) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionNetwork(), by);
    }

    public static ActionNetwork parseFrom(CodedInputByteBufferNano pb) throws IOException {
        return new ActionNetwork().mergeFrom(pb);
    }

    /**
     * These values are compile-time constants, which lets mergeFrom use them directly as case
     * labels. NET_UNKNOWN equals 0, the default that clear sets and writeTo omits.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int NET_UNKNOWN                     = 0;
        int NET_OFFLINE                     = 1;
        int NET_WIFI                        = 2;
        int NET_CELLULAR                    = 3;
    }
}
