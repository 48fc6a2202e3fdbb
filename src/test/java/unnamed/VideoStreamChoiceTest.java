package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A video card becomes a playable item whose URL comes from the stream of the chosen quality: the
 * configured default when a stream has it, else the pinned stream; bare stream keys go through the
 * video URL service, and a card without streams plays its own id.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamChoiceTest {
    private static ChannelRecord stream(String name, int sortOrder, boolean pinned) {
        ChannelRecord record = new ChannelRecord();
        record.name = name;
        record.sortOrder = sortOrder;
        record.pinned = pinned;
        return record;
    }

    private static VideoItem item(ChannelRecord... streams) {
        VideoCard2 card = new VideoCard2();
        card.id = "http://cdn/own.mp4";
        card.streams = new ArrayList<>(Arrays.asList(streams));
        return CardFactory.createCard(card, VideoItem.AdRecordType.FLOW);
    }

    @Test
    public void theDefaultQualityOrElseThePinnedStreamIsPlayed() {
        PlayerConfig.setContext(RuntimeEnvironment.getApplication());
        PlayerConfig.getInstance().setMode(1);

        VideoItem byDefault = item(stream("http://cdn/low.mp4", 0, false), stream("key-sd", 1, false),
                stream("http://cdn/hd.mp4", 2, true));
        assertEquals(1, byDefault.getQuality());
        assertEquals("http://video.newsapp.example/video/get-url?key=key-sd", byDefault.getUrl());

        VideoItem pinned = item(stream("http://cdn/low.mp4", 0, false), stream("http://cdn/hd.mp4", 2, true));
        assertEquals(2, pinned.getQuality());
        assertEquals("http://cdn/hd.mp4", pinned.getUrl());

        VideoItem none = item();
        assertEquals(1, none.getQuality());
        assertEquals("http://cdn/own.mp4", none.getUrl());
    }
}
