/*
 * Links the comment adapter to the audio player service. On connect it stores the service, moves
 * the queued player callbacks onto it, and sets the adapter as the service's automatic-fetch
 * callback. When the service is playing the audio doc on this page, it takes the service's
 * related-audio list and rebuilds the related-audio rows in the adapter's display items. If the
 * doc isn't loaded yet, it sets relatedAudioPending and defers. On disconnect it drops the service
 * reference and the queued callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

class AudioServiceConnection implements ServiceConnection
{
    final CommentAdapter owner;

    AudioServiceConnection(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.playerService = ((AudioPlayerService.LocalBinder) service).getService();
        // The service's callback list is emptied first, so only the listeners queued below stay
        // registered.
        owner.playerService.clearCallbackList();

        if (null != owner.audioPlayerListeners && owner.audioPlayerListeners.size() > 0) {
            for (AudioPlayerService.PlayerCallback listener : owner.audioPlayerListeners) {
                owner.playerService.registerCallback(listener);
                if(listener instanceof RelatedAudioViewHolder){
                    // Related-audio holders get the service's current status at once, with 0 as
                    // the first argument.
                    listener.onStatusChanged(0,owner.playerService.getStatus());
                }
            }
            // The queue is emptied because the service now holds these listeners.
            owner.audioPlayerListeners.clear();
        }

        owner.playerService.setAutomaticFetchContentCallback(owner);
        // Reset here; it is set again only on the deferred path below.
        owner.relatedAudioPending = false;

        if (null != owner.playerService.getAudio() && owner.currentItem instanceof AudioDoc) {
            AudioDoc audioDoc = (AudioDoc) owner.currentItem;
            // Proceeds only when the service's audio sourceId matches this doc's id, ignoring
            // case.
            if (audioDoc.docId.equalsIgnoreCase(owner.playerService.getAudio().sourceId)) {
                owner.commentsRequest = owner.playerService.getCurrentRelatedAudioList();
                if (null != owner.commentsRequest) {
                    // The related list can't be merged until the doc is loaded, so the flag
                    // records the work for later.
                    if (!owner.audioDocLoaded) {
                        // Apply the related audio list once the list is ready
                        owner.relatedAudioPending = true;
                        return;
                    }
                    // Rows are rebuilt only when the service holds more related audios than the
                    // doc does; otherwise only the refresh below runs.
                    if (audioDoc.relatedAudios.size() < owner.commentsRequest.size()) {
                        audioDoc.setRelatedAudios(owner.commentsRequest);
                        // Removes the row just before the first type-4 row, then every type-4 row.
                        // Example: header at 5 and audio rows at 6 and 7 gives pos 6; index 5 is
                        // removed and pos becomes 5; the loop removes index 5 twice, then
                        // indexOfType returns -1.
                        int pos = owner.indexOfType(4);
                        if (pos != -1) {
                            owner.displayItems.remove(pos - 1);
                            pos--;
                        }
                        while (pos != -1) {
                            owner.displayItems.remove(pos);
                            pos = owner.indexOfType(4);
                        }
                        // The new header and audio rows go straight after the type-3 row. If there
                        // is none, spos is -1 and the pre-increment inserts at 0.
                        int spos = owner.indexOfType(3);

                        StringIntPair sectionName = new StringIntPair(owner.activity.getString(R.string.content_related_audio), R.drawable.article_relate_fm);
                        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                            owner.displayItems.add(++ spos, new CommentViewItem(38, sectionName));
                        } else {
                            owner.displayItems.add(++ spos, new CommentViewItem(19, sectionName));
                        }
                        for (AudioDoc.RelatedAudio audio : owner.commentsRequest) {
                            owner.displayItems.add(++ spos, new CommentViewItem(4, audio));
                        }
                        // Drops the type-5 row once every audio is shown. Example: 10 related plus
                        // start index 0 is at least an audioCount of 10.
                        if (audioDoc.relatedAudios.size() + audioDoc.audioStartIndex >= audioDoc.audioCount) {
                            pos = owner.indexOfType(5);
                            if (pos != -1) {
                                owner.displayItems.remove(pos);
                            }
                        }
                    }
                    owner.refreshDisplayList();
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (null != owner.playerService) {
            owner.playerService.clearCallbackList();
            owner.playerService = null;
            owner.audioPlayerListeners.clear();
        }
    }
}
