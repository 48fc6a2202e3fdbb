/*
 * Handles a loaded page of related audios for the service. It lets a registered callback take the
 * page or else appends it, then moves the playlist on and plays the next track or stops.
 */
package unnamed;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.List;

public class RelatedAudioHandler implements ListLoader.ListCallback {



    final AudioDoc entry;
    final AudioPlayerService service;

    public RelatedAudioHandler(AudioPlayerService service, final AudioDoc preEntry) {
        this.service = service;
        this.entry = preEntry;
    }

    @Override
    public void onLoaded(List<AudioDoc.RelatedAudio> pageEntries) {
        // With no new items, playback is stopped and the status reset to 0, but only when the
        // status is 3.
        if (pageEntries == null || pageEntries.size() == 0) {
            if (AudioPlayerService.statusOf(service) == 3) {
                service.stop(true);
                AudioPlayerService.setStatusOf(service, 0);
            }
            return;
        }

        boolean outer = false;
        // Reads the listener, then the object from its get. Either may be null, and then the page
        // is appended here.
        if (AudioPlayerService.relatedAudioListenerOf(service) != null) {
            AudioPlayerService.RelatedAudioCallback callback = AudioPlayerService.relatedAudioListenerOf(service).get();
            if (callback != null) {
                outer = callback.onRelatedAudiosLoaded(AudioPlayerService.playlistOf(service).getCurrentItem(), entry.docId, pageEntries);
            }
        }

        // A true result from the callback means it took the page, so it is not also appended.
        if (!outer) {
            AudioPlayerService.playlistOf(service).getCurrentParts().addAll(pageEntries);
        }

        // Advances after the append, so a new page can supply the next track.
        AudioPlayerService.playlistOf(service).moveNext();
        AudioPlayerService.setCurrentEntryOf(service, AudioPlayerService.playlistOf(service).getCurrentTrack());

        // A null track means the end of the playlist: stop(true) and status 0. Otherwise
        // stop(false), status 1 and play.
        if (AudioPlayerService.currentEntryOf(service) == null) {
            service.stop(true);
            AudioPlayerService.setStatusOf(service, 0);
        } else {
            service.stop(false);
            AudioPlayerService.setStatusOf(service, 1);
            AudioPlayerService.playCurrent(service);
        }
    }
}
