package unnamed;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Protobuf messages of the stock quote service (QuoteRequest posts a QuoteRequestBody and reads a
 * QuoteResult). Written from what QuoteRequest, QuoteResultCallback and OptionalStockAdapter use;
 * the field numbers are this file's own.
 */
public final class StockApi {

    private StockApi() {
    }

    /** One stock asked for: its market id, code and category. */
    public static final class QuoteRequestItem extends MessageNano {
        public int marketId;
        public String market = "";
        public int categoryFlag;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (marketId != 0) output.writeInt32(1, marketId);
            if (!market.equals("")) output.writeString(2, market);
            if (categoryFlag != 0) output.writeInt32(3, categoryFlag);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (marketId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, marketId);
            if (!market.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, market);
            if (categoryFlag != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, categoryFlag);
            return size;
        }

        @Override
        public QuoteRequestItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        marketId = input.readInt32();
                        break;
                    case 18:
                        market = input.readString();
                        break;
                    case 24:
                        categoryFlag = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** The stocks whose quotes are asked for, in the list's row order. */
    public static final class QuoteRequestBody extends MessageNano {
        public QuoteRequestItem[] items = new QuoteRequestItem[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (items != null) {
                for (QuoteRequestItem item : items) {
                    if (item != null) output.writeMessage(1, item);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (items != null) {
                for (QuoteRequestItem item : items) {
                    if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
            return size;
        }

        @Override
        public QuoteRequestBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        QuoteRequestItem item = new QuoteRequestItem();
                        input.readMessage(item);
                        items = append(items, item, new QuoteRequestItem[items.length + 1]);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** One stock's quote. Status 2 or 107 means trading is halted. */
    public static final class QuoteItem extends MessageNano {
        public String market = "";
        public int categoryFlag;
        public int status;
        public double changeRate;
        private double price;
        private double change;
        private double turnover;

        public double getPrice() {
            return price;
        }

        public double getChange() {
            return change;
        }

        public double getTurnover() {
            return turnover;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!market.equals("")) output.writeString(1, market);
            if (categoryFlag != 0) output.writeInt32(2, categoryFlag);
            if (status != 0) output.writeInt32(3, status);
            if (changeRate != 0) output.writeDouble(4, changeRate);
            if (price != 0) output.writeDouble(5, price);
            if (change != 0) output.writeDouble(6, change);
            if (turnover != 0) output.writeDouble(7, turnover);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!market.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, market);
            if (categoryFlag != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, categoryFlag);
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            if (changeRate != 0) size += CodedOutputByteBufferNano.computeDoubleSize(4, changeRate);
            if (price != 0) size += CodedOutputByteBufferNano.computeDoubleSize(5, price);
            if (change != 0) size += CodedOutputByteBufferNano.computeDoubleSize(6, change);
            if (turnover != 0) size += CodedOutputByteBufferNano.computeDoubleSize(7, turnover);
            return size;
        }

        @Override
        public QuoteItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        market = input.readString();
                        break;
                    case 16:
                        categoryFlag = input.readInt32();
                        break;
                    case 24:
                        status = input.readInt32();
                        break;
                    case 33:
                        changeRate = input.readDouble();
                        break;
                    case 41:
                        price = input.readDouble();
                        break;
                    case 49:
                        change = input.readDouble();
                        break;
                    case 57:
                        turnover = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** The service's answer: code 0 means the quotes are good. */
    public static final class QuoteResult extends MessageNano {
        public int code;
        public QuoteItem[] quotes = new QuoteItem[0];

        public static QuoteResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuoteResult(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            if (quotes != null) {
                for (QuoteItem quote : quotes) {
                    if (quote != null) output.writeMessage(2, quote);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (quotes != null) {
                for (QuoteItem quote : quotes) {
                    if (quote != null) size += CodedOutputByteBufferNano.computeMessageSize(2, quote);
                }
            }
            return size;
        }

        @Override
        public QuoteResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    case 18:
                        QuoteItem quote = new QuoteItem();
                        input.readMessage(quote);
                        quotes = append(quotes, quote, new QuoteItem[quotes.length + 1]);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    static <T> T[] append(T[] array, T item, T[] grown) {
        System.arraycopy(array, 0, grown, 0, array.length);
        grown[array.length] = item;
        return grown;
    }
}
