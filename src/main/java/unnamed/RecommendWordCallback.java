package unnamed;

import com.wellatro.news.ui.search.RecommendWordUI;

import java.util.LinkedList;

/**
 * Passes recommended words to the listener. Any failure hands the listener null.
 */
public class RecommendWordCallback
    implements TaskListener
{

    final RecommendWordUI recommendWordUI;

    final RecommendWordUI.RecommendWordListener listener;

    public RecommendWordCallback(RecommendWordUI recommendwordui, RecommendWordUI.RecommendWordListener recommendwordlistener)
    {
        recommendWordUI = recommendwordui;
        listener = recommendwordlistener;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onTaskFinished(Task task)
    {
        ChannelAddMessage message = (ChannelAddMessage)task;
        LinkedList<Channel> linkedlist = null;
        // Both the task result and the server response must succeed, otherwise the list stays
        // null. An odd count is trimmed, so 7 words become 6.
        if (message.getResult().isSuccessful() && message.getResponse().isSuccessful())
        {
            linkedlist = message.getChannels();
            // words are shown in pairs, so drop an odd last one
            if (linkedlist.size() % 2 != 0)
            {
                linkedlist.removeLast();
            }
        }
        // onLoaded(false) always runs before onResult, on success and failure alike.
        if (listener != null)
        {
            listener.onLoaded(false);
            listener.onResult(linkedlist);
        }
    }
}
