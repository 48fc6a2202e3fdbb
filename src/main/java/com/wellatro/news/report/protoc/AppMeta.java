/*
 * Describes an app build and the device it runs on as a protocol buffer nano message of twenty-two
 * fields, numbered from 1 to 57 with gaps between them. Strings, ints and the one boolean default
 * to empty, zero and false, and writeTo and computeSerializedSize both skip any field left at that
 * default, testing the fields in the same order under the same conditions. mergeFrom decodes tags
 * back into fields, skips tags it does not know, and limits the two enumerated ints, market and
 * platform, to small sets of accepted values.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AppMeta extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray; volatile so a thread that reads it non-null
     * also sees the completed array.
     */
    private static volatile AppMeta[] _emptyArray;
    public String appId;
    public String buildNumber;
    public String bundleVersion;
    public String distributionChannel;
    /**
     * Only 0, 1 or 2 survive parsing; mergeFrom leaves the field unchanged for any other number,
     * while writeTo sends whatever nonzero value is set.
     */
    public int market;
    public String udid;
    public String androidId;
    public String deviceName;
    public String brand;
    public String screenDensity;
    public int processorCount;
    public String physicalMemory;
    public int screenWidth;
    public int screentHeight;
    /**
     * Parsing accepts only 0, 1 or 3; a 2 or any other number is ignored and the current value
     * stays in place.
     */
    public int platform;
    public String operatingSystem;
    public String language;
    public String country;
    public String tmZone;
    public boolean iosJailbreak;
    public String iosAdvertisingIdentifier;
    public String iosIdentifierForVendor;

    /**
     * Double-checked creation under the library's shared lock, so racing first callers still end
     * up sharing one array.
     */
    public static AppMeta[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AppMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public AppMeta() {
        this.clear();
    }

    /**
     * Puts every field back to the value writeTo omits and marks the cached size stale with -1;
     * the constructor calls it so a new instance starts out encoding to nothing.
     */
    public AppMeta clear() {
        this.appId = "";
        this.buildNumber = "";
        this.bundleVersion = "";
        this.distributionChannel = "";
        this.market = 0;
        this.udid = "";
        this.androidId = "";
        this.deviceName = "";
        this.brand = "";
        this.screenDensity = "";
        this.processorCount = 0;
        this.physicalMemory = "";
        this.screenWidth = 0;
        this.screentHeight = 0;
        this.platform = 0;
        this.operatingSystem = "";
        this.language = "";
        this.country = "";
        this.tmZone = "";
        this.iosJailbreak = false;
        this.iosAdvertisingIdentifier = "";
        this.iosIdentifierForVendor = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // "".equals(null) is false, so the null test that follows is what keeps a null string from
        // being written or throwing.
        if (!"".equals(this.appId)
                && this.appId != null) {
            output.writeString(1, this.appId);
        }
        if (!"".equals(this.buildNumber)
                && this.buildNumber != null) {
            output.writeString(2, this.buildNumber);
        }
        if (!"".equals(this.bundleVersion)
                && this.bundleVersion != null) {
            output.writeString(3, this.bundleVersion);
        }
        if (!"".equals(this.distributionChannel)
                && this.distributionChannel != null) {
            output.writeString(4, this.distributionChannel);
        }
        // Ints are written only when nonzero, so a real zero and an unset field look the same on
        // the wire and both read back as zero.
        if (this.market != 0) {
            output.writeInt32(5, this.market);
        }
        if (!"".equals(this.udid)
                && this.udid != null) {
            output.writeString(6, this.udid);
        }
        if (!"".equals(this.androidId)
                && this.androidId != null) {
            output.writeString(7, this.androidId);
        }
        // Field numbers jump from 7 to 11 here; 8 to 10, 13, 19, 20, 26 to 50 and 52 to 55 carry
        // nothing in this message, and mergeFrom skips them if they arrive.
        if (!"".equals(this.deviceName)
                && this.deviceName != null) {
            output.writeString(11, this.deviceName);
        }
        if (!"".equals(this.brand)
                && this.brand != null) {
            output.writeString(12, this.brand);
        }
        if (!"".equals(this.screenDensity)
                && this.screenDensity != null) {
            output.writeString(14, this.screenDensity);
        }
        if (this.processorCount != 0) {
            output.writeInt32(15, this.processorCount);
        }
        if (!"".equals(this.physicalMemory)
                && this.physicalMemory != null) {
            output.writeString(16, this.physicalMemory);
        }
        if (this.screenWidth != 0) {
            output.writeInt32(17, this.screenWidth);
        }
        if (this.screentHeight != 0) {
            output.writeInt32(18, this.screentHeight);
        }
        if (this.platform != 0) {
            output.writeInt32(21, this.platform);
        }
        if (!"".equals(this.operatingSystem)
                && this.operatingSystem != null) {
            output.writeString(22, this.operatingSystem);
        }
        if (!"".equals(this.language)
                && this.language != null) {
            output.writeString(23, this.language);
        }
        if (!"".equals(this.country)
                && this.country != null) {
            output.writeString(24, this.country);
        }
        if (!"".equals(this.tmZone)
                && this.tmZone != null) {
            output.writeString(25, this.tmZone);
        }
        // Written only when true; false is the default and is left off the wire.
        if (this.iosJailbreak) {
            output.writeBool(51, this.iosJailbreak);
        }
        if (!"".equals(this.iosAdvertisingIdentifier)
                && this.iosAdvertisingIdentifier != null) {
            output.writeString(56, this.iosAdvertisingIdentifier);
        }
        if (!"".equals(this.iosIdentifierForVendor)
                && this.iosIdentifierForVendor != null) {
            output.writeString(57, this.iosIdentifierForVendor);
        }
        // Placed after all own fields so anything the base class writes comes last.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test the same fields under the same conditions as writeTo, or the computed length
        // will not match the bytes written.
        int size = super.computeSerializedSize();
        if (!"".equals(this.appId)
                && this.appId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }
        if (!"".equals(this.buildNumber)
                && this.buildNumber != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.buildNumber);
        }
        if (!"".equals(this.bundleVersion)
                && this.bundleVersion != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.bundleVersion);
        }
        if (!"".equals(this.distributionChannel)
                && this.distributionChannel != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.distributionChannel);
        }
        if (this.market != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.market);
        }
        if (!"".equals(this.udid)
                && this.udid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.udid);
        }
        if (!"".equals(this.androidId)
                && this.androidId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.androidId);
        }
        if (!"".equals(this.deviceName)
                && this.deviceName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.deviceName);
        }
        if (!"".equals(this.brand)
                && this.brand != null) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.brand);
        }
        if (!"".equals(this.screenDensity)
                && this.screenDensity != null) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.screenDensity);
        }
        if (this.processorCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.processorCount);
        }
        if (!"".equals(this.physicalMemory)
                && this.physicalMemory != null) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.physicalMemory);
        }
        if (this.screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.screenWidth);
        }
        if (this.screentHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.screentHeight);
        }
        if (this.platform != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.platform);
        }
        if (!"".equals(this.operatingSystem)
                && this.operatingSystem != null) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.operatingSystem);
        }
        if (!"".equals(this.language)
                && this.language != null) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.language);
        }
        if (!"".equals(this.country)
                && this.country != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.country);
        }
        if (!"".equals(this.tmZone)
                && this.tmZone != null) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.tmZone);
        }
        if (this.iosJailbreak) {
            size += CodedOutputByteBufferNano.computeBoolSize(51, this.iosJailbreak);
        }
        if (!"".equals(this.iosAdvertisingIdentifier)
                && this.iosAdvertisingIdentifier != null) {
            size += CodedOutputByteBufferNano.computeStringSize(56, this.iosAdvertisingIdentifier);
        }
        if (!"".equals(this.iosIdentifierForVendor)
                && this.iosIdentifierForVendor != null) {
            size += CodedOutputByteBufferNano.computeStringSize(57, this.iosIdentifierForVendor);
        }
        return size;
    }

    @Override
    public AppMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Fields above 15 need two-byte tags, but the switch matches the decoded value: field
            // 16 as a string is 16*8+2 = 130, and field 51 as a bool is 51*8+0 = 408.
            int tag = input.readTag();
            // Java switch labels may appear in any order, so placing default first does not change
            // which case matches.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips the unknown field and keeps reading; false, returned for an end-group
                    // tag, ends parsing with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
                case 10: {
                    this.appId = input.readString();
                    break;
                }
                case 18: {
                    this.buildNumber = input.readString();
                    break;
                }
                case 26: {
                    this.bundleVersion = input.readString();
                    break;
                }
                case 34: {
                    this.distributionChannel = input.readString();
                    break;
                }
                case 40: {
                    // Read into a local first so a number outside the accepted set can be dropped
                    // without touching market.
                    int value = input.readInt32();
                    switch (value) {
                        default: {
                            // continue restarts the outer while loop. Because no break follows the
                            // inner switch, every branch has to continue, which keeps control from
                            // falling into case 50.
                            continue;
                        }
                        case 0:
                        case 1:
                        case 2:{
                            this.market = value;
                            continue;
                        }
                    }
                }
                case 50: {
                    this.udid = input.readString();
                    break;
                }
                case 58: {
                    this.androidId = input.readString();
                    break;
                }
                case 90: {
                    this.deviceName = input.readString();
                    break;
                }
                case 98: {
                    this.brand = input.readString();
                    break;
                }
                case 114: {
                    this.screenDensity = input.readString();
                    break;
                }
                case 120: {
                    this.processorCount = input.readInt32();
                    break;
                }
                case 130: {
                    this.physicalMemory = input.readString();
                    break;
                }
                case 136: {
                    this.screenWidth = input.readInt32();
                    break;
                }
                case 144: {
                    this.screentHeight = input.readInt32();
                    break;
                }
                case 168: {
                    // Same pattern as market, but the accepted set is 0, 1 and 3; for example a
                    // decoded 2 hits default and is discarded.
                    int value = input.readInt32();
                    switch (value) {
                        default: {
                            continue;
                        }
                        case 0:
                        case 1:
                        case 3:{
                            this.platform = value;
                            continue;
                        }
                    }
                }
                case 178: {
                    this.operatingSystem = input.readString();
                    break;
                }
                case 186: {
                    this.language = input.readString();
                    break;
                }
                case 194: {
                    this.country = input.readString();
                    break;
                }
                case 202: {
                    this.tmZone = input.readString();
                    break;
                }
                case 408: {
                    this.iosJailbreak = input.readBool();
                    break;
                }
                case 450: {
                    this.iosAdvertisingIdentifier = input.readString();
                    break;
                }
                case 458: {
                    this.iosIdentifierForVendor = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; read failures are reported as
     * InvalidProtocolBufferNanoException.
     */
    public static AppMeta parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppMeta(), data);
    }

    /**
     * Decodes from an open stream into a new cleared instance, stopping at the end of input or an
     * end-group tag.
     */
    public static AppMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AppMeta().mergeFrom(input);
    }
}
