package com.wellatro.news.ui.newslist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;

@RunWith(RobolectricTestRunner.class)
public class RecommendChannelListViewTest {
    @Test
    public void showsTheFirstChannelsWithoutRepeats() {
        RecommendChannelListView view = new RecommendChannelListView(Robolectric.buildActivity(Activity.class).setup().get());
        List<Channel> channels = new ArrayList<Channel>();
        for (String id : new String[]{"c1", "c1", "c2", "c3"}) {
            Channel channel = new Channel();
            channel.channelId = id;
            channel.name = id;
            channels.add(channel);
        }
        view.setNewsData(channels);
        assertEquals(2, view.getAdapter().getCount());
    }
}
