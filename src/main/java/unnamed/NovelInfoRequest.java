/*
 * Fetches one book's details. The book id is sent as "uuids" and is also the key of that book's
 * object in the response, which Gson turns into a BookInfoData returned by toJson.
 */
package unnamed;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.ui.novel.BookInfoData;

import org.json.JSONObject;

/**
 * 书籍详情请求
 */
@NBSInstrumented
public class NovelInfoRequest extends ApiTask {

    private BookInfoData bookInfo;
    private String uuids;
    private int chapterOffset;  //章节数偏移 请求的章节的第一个序号是chapterOffset

    public NovelInfoRequest(String bookId, TaskListener dispatcher) {
        super(dispatcher);
        request = new ApiRequest("novel/novel-info");
        request.putParam("uuids", bookId);
        name = "novel/novel-info";
        allowRetry = true;
        uuids = bookId;
        // Chapter paging parameters are sent only after setChapterOffset; until then the request
        // carries just uuids.
        chapterOffset = 0;
    }

    /**
     * @param offset 第一个章节的序号
     */
    public void setChapterOffset(int offset) {
        // The page size is fixed at 20, so offset 40 sends chapskip=40 and chaplimit=20, and the
        // first chapter requested is number 40.
        chapterOffset = offset;
        request.putParam("chapskip", chapterOffset);//章节跳过数
        request.putParam("chaplimit", 20);
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        // The book is looked up by its own id, not by a fixed key; if the response has no such
        // object, bookInfo stays as it was, which is null on first use.
        JSONObject data = jsonObject.optJSONObject(uuids);
        if (data != null) {
            Gson gson = new Gson();
            JSONObject dataJson = data;
            String gsonString = !(dataJson instanceof JSONObject) ? dataJson.toString() : NBSJSONObjectInstrumentation.toString(dataJson);
            bookInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, gsonString,  BookInfoData.class):gson.fromJson(gsonString, BookInfoData.class);
        }
    }

    /**
     * Returns the parsed book, not JSON text.
     */
    public BookInfoData toJson() {
        return bookInfo;
    }
}
