/*
 * Mapping step of the presenter's load stream: each Integer index becomes a NewsItem2 parsed from
 * the object at that index of the playlist array, and a parse failure goes to the stream's error
 * consumer.
 */
package unnamed;

import io.reactivex.functions.Function;

import org.json.JSONArray;

class VideoParseFunction implements Function {
    final ImmerseFeedPresenter presenter;
    final JSONArray jsonPlaylist;

    VideoParseFunction(ImmerseFeedPresenter presenter, JSONArray jsonPlaylist) {
        this.presenter = presenter;
        this.jsonPlaylist = jsonPlaylist;
    }

    @Override
    public Object apply(Object data) throws Exception {
        return parseVideo((Integer) data);
    }

    public NewsItem2 parseVideo(Integer pos) throws Exception {
        return DocumentParser.parse(this.jsonPlaylist.getJSONObject(pos));
    }
}
