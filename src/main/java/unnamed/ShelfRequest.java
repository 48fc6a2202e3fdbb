/*
 * Adds, deletes or queries books on the user's novel shelf with a POST to novel/shelf. The caller
 * picks the operation at construction and sets the book ids with startsWithDigit or setBooks; both
 * fill the shared params object. writeRequestBody adds the opcode and sends params as
 * gzip-compressed JSON. handleJson then updates DownloadUuidStore according to the operation: on
 * ADD it stores each returned id and posts a BookShelfList event; on QUERY it saves the whole
 * returned list; on DELETE it reads the deleted count and removes the list given to setBooks.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ShelfRequest extends ApiTask {

    private String uuids;
    private int count;
    private List<BookShelfItem> books;
    /**
     * Holds the body fields. startsWithDigit or setBooks fill it, and the opcode is added just
     * before sending.
     */
    JSONObject params = new JSONObject();
    private Operation operation;

    public ShelfRequest(Operation op, TaskListener dispatcher) {
        super(dispatcher);
        request = new ApiRequest("novel/shelf");
        request.setMethod("POST");
        request.setCacheEnabled(true);
        name = "novel-shelf";
        allowRetry = true;
        operation = op;
        books = new ArrayList<>();
    }

    /**
     * Sets the ids exactly as given, as a comma-separated string, whatever the operation.
     */
    public void startsWithDigit(String bookIds) {
        try {
            params.put("uuids", bookIds);
            uuids = bookIds;
        } catch (JSONException e) {
            ErrorReport.report(e.getMessage());
        }
    }

    public void setBooks(List<BookShelfItem> bookList) {

        // For QUERY this only logs a warning and leaves params untouched.
        if (operation != Operation.ADD && operation != Operation.DELETE) {
            LogHelper.logWarn(name, "BookList is not necessary!");
        } else {
            try {
                // A null or empty list changes nothing, so any ids set earlier stay in place.
                if (bookList != null && bookList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    if (operation == Operation.DELETE) {
                        // Only DELETE keeps the list, because handleJson removes these books from
                        // DownloadUuidStore after the response; for ADD, books is filled from the
                        // response instead.
                        books = bookList;
                    }

                    for (BookShelfItem bookShelfItem : bookList) {
                        // Example: items A (selected), B (not selected), the add tile and C
                        // (selected) give "A,C,", which is trimmed below to "A,C". If no item
                        // qualifies, "uuids" is sent as an empty string.
                        if (!bookShelfItem.isAddItem && bookShelfItem.selected && !TextUtils.isEmpty(bookShelfItem.bookId)) {
                            builder.append(bookShelfItem.bookId).append(",");
                        }
                    }

                    String uuidStr = builder.toString();
                    if (uuidStr.endsWith(",")) {
                        uuidStr = uuidStr.substring(0, uuidStr.length() - 1);
                    }
                    params.put("uuids", uuidStr);
                    uuids = uuidStr;
                }
            } catch (JSONException e) {
                ErrorReport.report(e.getMessage());
            }
        }
    }

    @Override
    protected int writeRequestBody(OutputStream outputStream) throws WorkflowException {

        try {
            // The put runs each time the body is written and replaces the previous opcode.
            switch (operation) {
                case ADD:
                    params.put("opcode", "0");
                    break;
                case DELETE:
                    params.put("opcode", "1");
                    break;
                case QUERY:
                    params.put("opcode", "2");
                    break;
            }
        } catch (JSONException e) {
            ErrorReport.report(e.getMessage());
        }

        // params is serialized to JSON text, and its bytes are written gzipped; the method returns
        // whatever writeGzip returns.
        return writeGzip(outputStream, (!(params instanceof JSONObject) ? params.toString() : NBSJSONObjectInstrumentation.toString(params)).getBytes());
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {

        switch (operation) {
            case ADD:
            case QUERY:
                // A missing or empty "result" array leaves books and DownloadUuidStore as they
                // were and posts no event.
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // getJSONObject throws when an element is not an object; the catch
                            // skips that element, and parsing continues with the next one.
                            JSONObject item = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            String gsonString = !(item instanceof JSONObject) ? item.toString() : NBSJSONObjectInstrumentation.toString(item);
                            BookShelfItem bookItem = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, gsonString, BookShelfItem.class) : gson.fromJson(gsonString, BookShelfItem.class);
                            if (operation == Operation.ADD) {
                                DownloadUuidStore.addUuid(bookItem.bookId);
                            }
                            books.add(bookItem);
                        } catch (JSONException e) {
                            ErrorReport.report(e.getMessage());
                        }
                    }
                    // QUERY saves the whole list collected so far; ADD posts the list so that
                    // listeners see the added books.
                    if (operation == Operation.QUERY) {
                        DownloadUuidStore.saveUuids(books);
                    } else {
                        EventBus.getDefault().post(new BookShelfList(books));
                    }
                }

                break;
            case DELETE:
                // optInt gives 0 when the response has no "count".
                count = jsonObject.optInt("count");
                DownloadUuidStore.removeUuids(books);
                break;
        }
    }

    public String toJson() {
        return uuids;
    }

    public int getCount() {
        return count;
    }

    public List<BookShelfItem> getBooks() {
        return books;
    }

    public enum Operation {
        ADD,
        DELETE,
        QUERY
    }

}
