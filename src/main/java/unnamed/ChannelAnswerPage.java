/*
 * Offers a fixed set of channels as answers and, on submit, brings the user's channel list in line
 * with the selection. loadChannels fills the answers from three parallel arrays and pushes them to
 * the view. submitAnswers then starts a chain on daemon threads. ChannelDiffTask sends an edit,
 * ChannelApplyTask merges the result using isUniqueChannel, and saveChannels fetches details.
 * After that, ChannelLoadCallback calls the OnChannelsSaved callback.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelAnswerPage extends AnswerSourceBase {
    String channelKey;

    /**
     * Entry i here, in channelNames and in channelIds describes one channel, so the three arrays
     * must keep the same length and order.
     */
    private final String[] imageUrls = new String[]{
        "http://images.example/get-image/0FAZjNtnbRQ",
        "http://images.example/get-image/0FAZjOdcdCy",
        "http://images.example/get-image/0FAZjNYee5g",
        "http://images.example/get-image/0FAZjKVbJsO",
        "http://images.example/get-image/0FAZjMvjCzY",
        "http://images.example/get-image/0FAZjOwP7po",
        "http://images.example/get-image/0FAZjKwpkNk",
        "http://images.example/get-image/0FAZjNGucdM",
        "http://images.example/get-image/0FAZjJAndUe",
        "http://images.example/get-image/0HlTgitJeS0",
        "http://images.example/get-image/0HlTj0xePvU",
        "http://images.example/get-image/0FAZjPHk6oC",
        "http://images.example/get-image/0FAZjOEGwiG",
        "http://images.example/get-image/0FAZjMbmNIu",
        "http://images.example/get-image/0FAZjIuYlSC",
        "http://images.example/get-image/0FAZjJYRcqe"
    };

    private final String[] channelNames = new String[]{
        "军事",
        "健身",
        "段子",
        "时尚",
        "养生",
        "科技",
        "情感",
        "历史",
        "汽车",
        "娱乐",
        "美食",
        "旅游",
        "时政",
        "财经",
        "美图",
        "育儿",
    };

    private final String[] channelIds = new String[]{
        "c7",
        "u0",
        "u12131",
        "c15",
        "u59",
        "c6",
        "t9439",
        "u11867",
        "c11",
        "c3",
        "u9365",
        "c17",
        "c1",
        "c5",
        "u241",
        "t1020",
    };

    /**
     * Set through setCallback; while it is null, completion is not reported.
     */
    OnChannelsSaved callback = null;

    public ChannelAnswerPage(AnswerContract.SplashView view,String channelKey) {
        super(view);
        this.channelKey = channelKey;
        // Switches the key used in the refresh JSON and the log parameters for this page.
        this.answerKey = "channel_answer";
    }

    public void loadChannels(ArrayList<ItemInfo> answers) {
        if (this.answers == null) {
            this.answers = new ArrayList<>();
        }

        this.answers.clear();
        // The loop is bounded by imageUrls alone, so a shorter name or id array would throw.
        for (int i = 0; i < imageUrls.length; i++) {
            ItemInfo item = new ItemInfo();
            item.setTitle(imageUrls[i]);
            item.setSummary(channelNames[i]);
            // The link holds the channel id that ChannelDiffTask compares with local fromId
            // values.
            item.setLink(channelIds[i]);
            this.answers.add(item);
        }
        view.setData(this.answers);
    }

    @Override
    public void submitAnswers(long pageLoadDuration, String question) {
        super.submitAnswers(pageLoadDuration, question);
        // Runs after the base submit, even when that returned early on an empty list.
        ThreadUtils.postToDaemon(new ChannelDiffTask(this));
    }

    boolean isUniqueChannel(Channel c) {
        //保证不会重复选择相同的频道
        List<Channel> localChannels = ChannelManager.getInstance().getChannels(this.channelKey);
        if (localChannels != null) {
            for (Channel old : localChannels) {
                // A match on name alone is enough. TextUtils.equals treats two nulls as equal, so
                // a channel without a fromId counts as a duplicate of any local channel that also
                // lacks one.
                if (TextUtils.equals(c.name, old.name) ||
                        TextUtils.equals(c.fromId ,old.fromId) ||
                        TextUtils.equals(c.fromId, old.channelId)) {
                    return false;
                }
            }
        }

        return true;
    }

    public void setCallback(OnChannelsSaved callback) {
        this.callback = callback;
    }

    void saveChannels(List<Channel> channels) {
        // The ids keep the list's order, which ChannelApplyTask arranged.
        String[] ids = new String[channels.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = channels.get(i).channelId;
        }
        // Completion, whatever the result code, is reported through ChannelLoadCallback.
        ChannelManager.getInstance().fetchChannelDetails(this.channelKey,ids, new ChannelLoadCallback(this));
    }

    public interface OnChannelsSaved {
        void onComplete();
    }
}
