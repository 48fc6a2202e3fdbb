package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * What a reported action was about: the document, channel, group and search word.
 */
public final class Entity extends MessageNano {
    /** field 1 */
    public String actionId;
    /** field 2 */
    public String channelId;
    /** field 3 */
    public String sourceDocId;
    /** field 4 */
    public String channelName;
    /** field 5 */
    public String channelFromId;
    /** field 6 */
    public String envChannelId;
    /** field 7 */
    public String groupId;
    /** field 8 */
    public String groupFromId;
    /** field 9 */
    public String ctype;
    /** field 10 */
    public String mtype;
    /** field 11 */
    public String impressionId;
    /** field 12 */
    public String word;
    /** field 13 */
    public String docId;
    /** field 14 */
    public String url;
    /** field 15 */
    public String interestId;
    /** field 16 */
    public String pageId;

    public Entity() {
        clear();
    }

    public Entity clear() {
        actionId = "";
        channelId = "";
        sourceDocId = "";
        channelName = "";
        channelFromId = "";
        envChannelId = "";
        groupId = "";
        groupFromId = "";
        ctype = "";
        mtype = "";
        impressionId = "";
        word = "";
        docId = "";
        url = "";
        interestId = "";
        pageId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (actionId != null && !actionId.equals("")) {
            output.writeString(1, actionId);
        }
        if (channelId != null && !channelId.equals("")) {
            output.writeString(2, channelId);
        }
        if (sourceDocId != null && !sourceDocId.equals("")) {
            output.writeString(3, sourceDocId);
        }
        if (channelName != null && !channelName.equals("")) {
            output.writeString(4, channelName);
        }
        if (channelFromId != null && !channelFromId.equals("")) {
            output.writeString(5, channelFromId);
        }
        if (envChannelId != null && !envChannelId.equals("")) {
            output.writeString(6, envChannelId);
        }
        if (groupId != null && !groupId.equals("")) {
            output.writeString(7, groupId);
        }
        if (groupFromId != null && !groupFromId.equals("")) {
            output.writeString(8, groupFromId);
        }
        if (ctype != null && !ctype.equals("")) {
            output.writeString(9, ctype);
        }
        if (mtype != null && !mtype.equals("")) {
            output.writeString(10, mtype);
        }
        if (impressionId != null && !impressionId.equals("")) {
            output.writeString(11, impressionId);
        }
        if (word != null && !word.equals("")) {
            output.writeString(12, word);
        }
        if (docId != null && !docId.equals("")) {
            output.writeString(13, docId);
        }
        if (url != null && !url.equals("")) {
            output.writeString(14, url);
        }
        if (interestId != null && !interestId.equals("")) {
            output.writeString(15, interestId);
        }
        if (pageId != null && !pageId.equals("")) {
            output.writeString(16, pageId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (actionId != null && !actionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, actionId);
        }
        if (channelId != null && !channelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, channelId);
        }
        if (sourceDocId != null && !sourceDocId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, sourceDocId);
        }
        if (channelName != null && !channelName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, channelName);
        }
        if (channelFromId != null && !channelFromId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, channelFromId);
        }
        if (envChannelId != null && !envChannelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, envChannelId);
        }
        if (groupId != null && !groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, groupId);
        }
        if (groupFromId != null && !groupFromId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, groupFromId);
        }
        if (ctype != null && !ctype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, ctype);
        }
        if (mtype != null && !mtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, mtype);
        }
        if (impressionId != null && !impressionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, impressionId);
        }
        if (word != null && !word.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, word);
        }
        if (docId != null && !docId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, docId);
        }
        if (url != null && !url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, url);
        }
        if (interestId != null && !interestId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, interestId);
        }
        if (pageId != null && !pageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, pageId);
        }
        return size;
    }

    @Override
    public Entity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    actionId = input.readString();
                    break;
                }
                case 18: {
                    channelId = input.readString();
                    break;
                }
                case 26: {
                    sourceDocId = input.readString();
                    break;
                }
                case 34: {
                    channelName = input.readString();
                    break;
                }
                case 42: {
                    channelFromId = input.readString();
                    break;
                }
                case 50: {
                    envChannelId = input.readString();
                    break;
                }
                case 58: {
                    groupId = input.readString();
                    break;
                }
                case 66: {
                    groupFromId = input.readString();
                    break;
                }
                case 74: {
                    ctype = input.readString();
                    break;
                }
                case 82: {
                    mtype = input.readString();
                    break;
                }
                case 90: {
                    impressionId = input.readString();
                    break;
                }
                case 98: {
                    word = input.readString();
                    break;
                }
                case 106: {
                    docId = input.readString();
                    break;
                }
                case 114: {
                    url = input.readString();
                    break;
                }
                case 122: {
                    interestId = input.readString();
                    break;
                }
                case 130: {
                    pageId = input.readString();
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

    public static Entity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Entity(), data);
    }
}
