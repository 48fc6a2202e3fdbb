/*
 * Holds one content card's display record as a protobuf nano message serialized by hand: an item
 * id, its position and batch, and several string attributes. writeTo and computeSerializedSize
 * test every field with the same default check and the same field numbers. mergeFrom maps each
 * wire tag back to one field. Field numbers run 1 to 11 with 7 unused, and the fields are declared
 * and cleared in an order that differs from their numbers.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class View extends MessageNano {

    //1, 卡片ID
    public String itemid;
    //2, 卡片位置
    public int position;
    //3, 卡片批次
    public int batch;
    public String mashType;
    public String factor;
    //6, 项类型
    public String itemType;
    /**
     * dtype is field 8 and predictid is field 10, while point, declared last, is field 9, which is
     * why writeTo emits point before predictid.
     */
    public String dtype;
    public String predictid;
    //11, 环境id
    public String envid;
    public String point;

    private static volatile View[] _emptyArray;
    public static View[] emptyArray() {
        // Double-checked locking: the outer test skips the lock once the array exists, and the
        // inner test stops two threads from both creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new View[0];
                }
            }
        }
        return _emptyArray;
    }

    public View() {
        // Starts every string at "" so the default checks in writeTo skip them until they are set.
        clear();
    }

    public View clear() {
        itemid = "";
        position = 0;
        batch = 0;
        mashType = "";
        factor = "";
        itemType = "";
        dtype = "";
        point = "";
        predictid = "";
        envid = "";
        // Resets the size cache to unknown so a View reused after clear does not report a stale
        // size.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!"".equals(itemid) && null != itemid) {
            output.writeString(1, itemid);
        }
        // A position of 0 is not written, so a card at position 0 and one whose position was never
        // set produce the same bytes.
        if (position != 0) {
            output.writeInt32(2, position);
        }
        if (batch != 0) {
            output.writeInt32(3, batch);
        }
        if (!"".equals(mashType) && null != mashType) {
            output.writeString(4, mashType);
        }
        if (!"".equals(factor) && null != factor) {
            output.writeString(5, factor);
        }
        if (!"".equals(itemType) && null != itemType) {
            output.writeString(6, itemType);
        }
        if (!"".equals(dtype) && null != dtype) {
            output.writeString(8, dtype);
        }
        if (!"".equals(point) && null != point) {
            output.writeString(9, point);
        }
        if (!"".equals(predictid) && null != predictid) {
            output.writeString(10, predictid);
        }
        if (!"".equals(envid) && null != envid) {
            output.writeString(11, envid);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Uses the same conditions and field numbers as writeTo; for example itemid "abc" adds 1
        // tag byte + 1 length byte + 3 = 5, and position 5 adds 1 + 1 = 2.
        int size = super.computeSerializedSize();
        if (!"".equals(itemid) && null != itemid) {
            size += CodedOutputByteBufferNano.computeStringSize(1, itemid);
        }
        if (position != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, position);
        }
        if (batch != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, batch);
        }
        if (!"".equals(mashType) && null != mashType) {
            size += CodedOutputByteBufferNano.computeStringSize(4, mashType);
        }
        if (!"".equals(factor) && null != factor) {
            size += CodedOutputByteBufferNano.computeStringSize(5, factor);
        }
        if (!"".equals(itemType) && null != itemType) {
            size += CodedOutputByteBufferNano.computeStringSize(6, itemType);
        }
        if (!"".equals(dtype) && null != dtype) {
            size += CodedOutputByteBufferNano.computeStringSize(8, dtype);
        }
        if (!"".equals(point) && null != point) {
            size += CodedOutputByteBufferNano.computeStringSize(9, point);
        }
        if (!"".equals(predictid) && null != predictid) {
            size += CodedOutputByteBufferNano.computeStringSize(10, predictid);
        }
        if (!"".equals(envid) && null != envid) {
            size += CodedOutputByteBufferNano.computeStringSize(11, envid);
        }
        return size;
    }

    @Override
    public View mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags decode as field number << 3 | wire type: 24 = 3<<3|0 is batch as a varint, 50 =
        // 6<<3|2 is itemType, and 82 and 90 are fields 10 and 11 as strings. A repeated tag
        // overwrites the field, so its last occurrence wins.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    itemid = input.readString();
                    break;
                }
                case 16: {
                    position = input.readInt32();
                    break;
                }
                case 24: {
                    batch = input.readInt32();
                    break;
                }
                case 34: {
                    mashType = input.readString();
                    break;
                }
                case 42: {
                    factor = input.readString();
                    break;
                }
                case 50: {
                    itemType = input.readString();
                    break;
                }
                case 66: {
                    dtype = input.readString();
                    break;
                }
                case 74: {
                    point = input.readString();
                    break;
                }
                case 82: {
                    predictid = input.readString();
                    break;
                }
                case 90: {
                    envid = input.readString();
                    break;
                }
                default: {
                    // Unknown fields, including any sent under field number 7, are skipped; a
                    // false return signals an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static View parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new View, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new View(), data);
    }

    public static View parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new View().mergeFrom(input);
    }


}
