/*
 * Sends a quote request as a protobuf-nano POST body and parses the binary reply into a
 * QuoteResult, which toJson hands back to the listener.
 */
package unnamed;

import okio.BufferedSource;
import okio.Okio;

import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class QuoteRequest extends ApiTask {
    StockApi.QuoteRequestBody request2;
    StockApi.QuoteResult result4;
    public QuoteRequest(StockApi.QuoteRequestBody body ,TaskListener listener) {
        super(listener);
        request2 = body;
        request = new ApiRequest("");
        request.setFullUrl("http://sjhq.itougu.jrj.com.cn/hq/summary");
        request.setMethod("POST");
        usePost = true;
    }

    /**
     * Does nothing; the reply is binary and is parsed in readResponse instead.
     */
    @Override
    protected void handleJson(JSONObject obj) {
    }

    @Override
    protected int writeRequestBody(OutputStream out) throws WorkflowException {
        try {
            if (request2 != null) {
                // A null body writes nothing, so the POST goes out empty.
                out.write(MessageNano.toByteArray(request2));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    protected void readResponse(InputStream in) throws ApiCodeException {
        try {
            BufferedSource input = Okio.buffer(Okio.source(in));
            // The whole stream is read into memory before parsing. On an IOException the trace is
            // printed and result4 keeps its previous value, which is null for a fresh request.
            result4 = StockApi.QuoteResult.parseFrom(input.readByteArray());
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed protobuf result, or null until a response was read successfully.
     */
    public StockApi.QuoteResult toJson() {
        return result4;
    }
}
