package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own posts (jokes) for the posts page: pages from the server, deletion of chosen
 * posts, and a copy of the list kept on the phone.
 */
public class ChannelListLoader extends DataSource {
    public final ArrayList<UserState> cards = new ArrayList<UserState>();
    public JokeListCallback loadListener;
    public DeleteCallback uploadCallback;
    public PicUploadTask uploadTask;
    public boolean uploading = false;
    public boolean isLoading = false;
    public boolean isRefresh = false;
    /** The id of the last post of the last page, where the next page starts. */
    public String lastResponse;
    public String channelId;
    private DeleteCallback deleteCallback;
    private final TaskListener loadCallback = new ChannelListLoadCallback(this);

    public ChannelListLoader() {
        super(null, null, null, null);
    }

    @Override
    public int getListType() {
        return 33;
    }

    public void setListCallback(JokeListCallback callback) {
        this.loadListener = callback;
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.deleteCallback = callback;
    }

    /**
     * Loads the page after lastId, or the first page when lastId is null.
     */
    public void load(String lastId, String channelId) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (channelId != null) {
            this.channelId = channelId;
        }
        new JokeListRequest(loadCallback, lastId, lastId != null).dispatch();
    }

    public void loadMore() {
        load(lastResponse, null);
    }

    public boolean hasItems() {
        return !cards.isEmpty();
    }

    public List<UserState> getJokeList() {
        return cards;
    }

    /**
     * Deletes each post on the server and, once the server agrees, from the list.
     */
    public void deleteItems(List<String> ids) {
        for (final String id : ids) {
            new DeleteResponse(java.util.Collections.singletonList(id), new TaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    if (((DeleteResponse) task).getResponse().isSuccess()) {
                        for (int i = cards.size() - 1; i >= 0; i--) {
                            if (id.equals(cards.get(i).id)) {
                                cards.remove(i);
                            }
                        }
                        if (deleteCallback != null) {
                            deleteCallback.onSuccess(id);
                        }
                    } else if (deleteCallback != null) {
                        deleteCallback.onFail();
                    }
                }

                @Override
                public void onCancel() {
                }
            }).dispatch();
        }
    }

    public void destroy() {
        loadListener = null;
        deleteCallback = null;
        uploadCallback = null;
    }

    /** Keeps the loaded posts on the phone after each page. */
    public class ChannelListLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            ObjectStore.save(new ArrayList<UserState>(cards), FileUtil.getDataDir() + "/ugcListv3");
            return null;
        }
    }
}
