/*
 * Queued action that replays a deferred enqueue by calling setPlayList once the client is
 * connected.
 */
package unnamed;

class PendingEnqueue implements Runnable {

    final AudioServiceClient client;
    final PlayEntry entry;

    PendingEnqueue(AudioServiceClient client, PlayEntry entry) {
        this.client = client;
        this.entry = entry;
    }

    @Override
    public void run() {
        client.setPlayList(entry);
    }
}
