/*
 * Receives the result of one channel's PrefetchTask and stores a non-empty recommend card under
 * that channel id in PrefetchManager's shared result map.
 */
package unnamed;

final class PrefetchCallback implements DataCallback
{

    final String key;

    PrefetchCallback(String key)
    {
        this.key = key;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onTaskFinished(Task task_)
    {
        if (task_ instanceof PrefetchTask)
        {
            ((PrefetchTask)task_).hasCard = true;
            if (!(((PrefetchTask) task_).newsCard == null) && !((PrefetchTask) task_).newsCard.getDocuments().isEmpty()){
                PrefetchManager.results.put(key, ((PrefetchTask) task_).newsCard);

                // request success
                UserPreferences.getInstance().countRecArticleRequest();
            }
        }
    }

}
