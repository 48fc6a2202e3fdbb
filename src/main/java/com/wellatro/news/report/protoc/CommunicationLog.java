package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * One network request of the app, as the network monitor reports it.
 */
public final class CommunicationLog extends MessageNano {
    /** field 1 */
    public int reqType;
    /** field 2 */
    public int httpMethod;
    /** field 3 */
    public String url;
    /** field 4 */
    public String alias;
    /** field 5 */
    public String glbsIp;
    /** field 6 */
    public int latency;
    /** field 7 */
    public int httpResCode;
    /** field 8 */
    public int apiResCode;
    /** field 9 */
    public int resLength;
    /** field 10 */
    public boolean isErrorLog;

    public CommunicationLog() {
        clear();
    }

    public CommunicationLog clear() {
        reqType = 0;
        httpMethod = 0;
        url = "";
        alias = "";
        glbsIp = "";
        latency = 0;
        httpResCode = 0;
        apiResCode = 0;
        resLength = 0;
        isErrorLog = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (reqType != 0) {
            output.writeInt32(1, reqType);
        }
        if (httpMethod != 0) {
            output.writeInt32(2, httpMethod);
        }
        if (url != null && !url.equals("")) {
            output.writeString(3, url);
        }
        if (alias != null && !alias.equals("")) {
            output.writeString(4, alias);
        }
        if (glbsIp != null && !glbsIp.equals("")) {
            output.writeString(5, glbsIp);
        }
        if (latency != 0) {
            output.writeInt32(6, latency);
        }
        if (httpResCode != 0) {
            output.writeInt32(7, httpResCode);
        }
        if (apiResCode != 0) {
            output.writeInt32(8, apiResCode);
        }
        if (resLength != 0) {
            output.writeInt32(9, resLength);
        }
        if (isErrorLog) {
            output.writeBool(10, isErrorLog);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (reqType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, reqType);
        }
        if (httpMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, httpMethod);
        }
        if (url != null && !url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, url);
        }
        if (alias != null && !alias.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, alias);
        }
        if (glbsIp != null && !glbsIp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, glbsIp);
        }
        if (latency != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, latency);
        }
        if (httpResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, httpResCode);
        }
        if (apiResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, apiResCode);
        }
        if (resLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, resLength);
        }
        if (isErrorLog) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, isErrorLog);
        }
        return size;
    }

    @Override
    public CommunicationLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    reqType = input.readInt32();
                    break;
                }
                case 16: {
                    httpMethod = input.readInt32();
                    break;
                }
                case 26: {
                    url = input.readString();
                    break;
                }
                case 34: {
                    alias = input.readString();
                    break;
                }
                case 42: {
                    glbsIp = input.readString();
                    break;
                }
                case 48: {
                    latency = input.readInt32();
                    break;
                }
                case 56: {
                    httpResCode = input.readInt32();
                    break;
                }
                case 64: {
                    apiResCode = input.readInt32();
                    break;
                }
                case 72: {
                    resLength = input.readInt32();
                    break;
                }
                case 80: {
                    isErrorLog = input.readBool();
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

    public static CommunicationLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommunicationLog(), data);
    }
}
