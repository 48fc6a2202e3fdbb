package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * How much of a document or video was consumed.
 */
public final class CompleteRate extends MessageNano {
    /** field 1 */
    public int completeLength;
    /** field 2 */
    public int totalLength;
    /** field 3 */
    public double completeRate;

    public CompleteRate() {
        clear();
    }

    public CompleteRate clear() {
        completeLength = 0;
        totalLength = 0;
        completeRate = 0D;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (completeLength != 0) {
            output.writeInt32(1, completeLength);
        }
        if (totalLength != 0) {
            output.writeInt32(2, totalLength);
        }
        if (Double.doubleToLongBits(completeRate) != Double.doubleToLongBits(0D)) {
            output.writeDouble(3, completeRate);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (completeLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, completeLength);
        }
        if (totalLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, totalLength);
        }
        if (Double.doubleToLongBits(completeRate) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, completeRate);
        }
        return size;
    }

    @Override
    public CompleteRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    completeLength = input.readInt32();
                    break;
                }
                case 16: {
                    totalLength = input.readInt32();
                    break;
                }
                case 25: {
                    completeRate = input.readDouble();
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

    public static CompleteRate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CompleteRate(), data);
    }
}
