/*
 * Carries a flat set of device and app identity values as a protocol buffer nano message with nine
 * fields. Strings default to empty and booleans to false. writeTo emits only the fields that
 * differ from those defaults, and computeSerializedSize adds up the same fields under the same
 * tests, so the size it reports matches the bytes written. mergeFrom reads tags until the input
 * ends and assigns each known field, so decoding an encoded instance restores every value, and a
 * string that was null comes back as empty.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AntiSpam extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile AntiSpam[] _emptyArray;
    public String cpuArchitecture;
    public boolean isRoot;
    public boolean isEmulator;
    public boolean isExistXposed;
    public String imei;
    public String androidId;
    public String macId;
    public String did;
    public String pkgName;

    /**
     * Checks once without the lock and again inside it, so concurrent first callers create a
     * single array and later calls skip synchronisation entirely.
     */
    public static AntiSpam[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AntiSpam[0];
                }
            }
        }
        return _emptyArray;
    }

    public AntiSpam() {
        this.clear();
    }

    /**
     * Resets every field to the default that writeTo treats as absent, and sets cachedSize to -1
     * to mark the cached size stale so the next size query recomputes it. Returns this for
     * chaining, and the constructor relies on it to start from defaults.
     */
    public AntiSpam clear() {
        this.cpuArchitecture = "";
        this.isRoot = false;
        this.isEmulator = false;
        this.isExistXposed = false;
        this.imei = "";
        this.androidId = "";
        this.macId = "";
        this.did = "";
        this.pkgName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // The empty test comes first because "".equals(null) is false; the null test then excludes
        // null, so a null string is skipped instead of being written or throwing.
        if (!"".equals(this.cpuArchitecture)
                && this.cpuArchitecture != null) {
            output.writeString(1, this.cpuArchitecture);
        }
        if (this.isRoot) {
            output.writeBool(2, this.isRoot);
        }
        if (this.isEmulator) {
            output.writeBool(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            output.writeBool(4, this.isExistXposed);
        }
        if (!"".equals(this.imei)
                && this.imei != null) {
            output.writeString(5, this.imei);
        }
        if (!"".equals(this.androidId)
                && this.androidId != null) {
            output.writeString(6, this.androidId);
        }
        if (!"".equals(this.macId)
                && this.macId != null) {
            output.writeString(7, this.macId);
        }
        if (!"".equals(this.did)
                && this.did != null) {
            output.writeString(8, this.did);
        }
        if (!"".equals(this.pkgName)
                && this.pkgName != null) {
            output.writeString(9, this.pkgName);
        }
        // Runs after all own fields, so whatever the base class writes follows them in the stream.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every condition below must mirror writeTo exactly; a field that is counted but not
        // written, or written but not counted, makes the reported size disagree with the bytes
        // produced.
        int size = super.computeSerializedSize();
        if (!"".equals(this.cpuArchitecture)
                && this.cpuArchitecture != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cpuArchitecture);
        }
        if (this.isRoot) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.isRoot);
        }
        if (this.isEmulator) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.isExistXposed);
        }
        if (!"".equals(this.imei)
                && this.imei != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
        }
        if (!"".equals(this.androidId)
                && this.androidId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.androidId);
        }
        if (!"".equals(this.macId)
                && this.macId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.macId);
        }
        if (!"".equals(this.did)
                && this.did != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.did);
        }
        if (!"".equals(this.pkgName)
                && this.pkgName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.pkgName);
        }
        return size;
    }

    @Override
    public AntiSpam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs field number times eight plus wire type, so 10 is field 1
            // length-delimited (1*8+2) and 16 is field 2 varint (2*8+0). A known field arriving
            // with another wire type gives a different tag and lands in default. Zero means the
            // input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and reading continues; a false result, given for an
                    // end-group tag, stops parsing and returns what has been read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
                case 10: {
                    this.cpuArchitecture = input.readString();
                    break;
                }
                case 16: {
                    this.isRoot = input.readBool();
                    break;
                }
                case 24: {
                    this.isEmulator = input.readBool();
                    break;
                }
                case 32: {
                    this.isExistXposed = input.readBool();
                    break;
                }
                case 42: {
                    this.imei = input.readString();
                    break;
                }
                case 50: {
                    this.androidId = input.readString();
                    break;
                }
                case 58: {
                    this.macId = input.readString();
                    break;
                }
                case 66: {
                    this.did = input.readString();
                    break;
                }
                case 74: {
                    this.pkgName = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance through the library's static mergeFrom;
     * read failures surface as InvalidProtocolBufferNanoException.
     */
    public static AntiSpam parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AntiSpam(), data);
    }

    /**
     * Reads from an existing stream into a freshly cleared instance until the stream ends or an
     * end-group tag appears.
     */
    public static AntiSpam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AntiSpam().mergeFrom(input);
    }
}
