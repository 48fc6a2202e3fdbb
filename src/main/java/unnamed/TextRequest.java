package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TextRequest extends ApiTask {
    private String content;
    public TextRequest(String url,TaskListener listener) {
        super(listener);
        request = new ApiRequest("");
        request.setFullUrl(url);
        request.setMethod("GET");
    }

    @Override
    protected void handleJson(JSONObject obj) {

    }

    @Override
    protected void readResponse(InputStream in) throws ApiCodeException {
        StringBuilder sb = new StringBuilder();
        try {
            final Reader reader = new InputStreamReader(in, "UTF-8");
            final char[] buffer = new char[2048];
            while (true) {
                final int read = reader.read(buffer);
                // A read of 0 appends nothing and loops again; only a negative count ends the
                // loop.
                if (read > 0) {
                    sb.append(buffer, 0, read);
                }
                if (read <= -1) {
                    break;
                }
            }
            in.close();
        } catch (Exception e) {
            // Any failure is printed, and nothing that was read up to that point is kept.
            e.printStackTrace();
            this.content = null;
            return;
        }
        this.content = startsWithDigit(sb.toString());
    }

    // Replaces literal \\uXXXX escape sequences with the characters they encode
    private String startsWithDigit(String src) {
        Pattern p = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher m = p.matcher(src);
        while (m.find()) {
            char ch = (char) Integer.parseInt(m.group(2), 16);
            src = src.replace(m.group(1), ch + "");
        }
        return src;
    }

    public String toJson() {
        return content;
    }
}
