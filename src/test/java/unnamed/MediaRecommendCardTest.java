package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.R;

import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media feed's recommended accounts card: a list of 20 accounts shows 15 at a time, the
 * "change batch" button stays on, and each tap moves on to the next 15, wrapping round.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRecommendCardTest {

    @Before
    public void setUp() {
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
    }

    @Test
    public void changeBatchShowsTheNextFifteenAccounts() throws Exception {
        JSONArray channels = new JSONArray();
        for (int i = 0; i < 20; i++) {
            channels.put(new JSONObject().put("id", "m" + i).put("name", "media " + i));
        }
        ChannelList2 list = ChannelList2.fromJson(new JSONObject().put("channels", channels));

        View card = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.card_yidianhao_recommend, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        RecommendCardHolder holder = new RecommendCardHolder(card, RuntimeEnvironment.getApplication());
        // The feed's own presenter is not in the build yet; the card needs one that takes its data.
        holder.bindPresenter((WeMediaContract.Presenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WeMediaContract.Presenter.class}, (proxy, method, args) -> null));
        holder.bind(list);

        RecyclerView.Adapter adapter = ((RecyclerView) card.findViewById(R.id.channel_list)).getAdapter();
        WellatroHaoRecommendAdapter recommend = (WellatroHaoRecommendAdapter) adapter;
        assertEquals(29, adapter.getItemCount());
        assertEquals("media 0", recommend.displayItems.get(0).name);
        assertTrue(card.findViewById(R.id.change_batch).isEnabled());

        card.findViewById(R.id.change_batch).performClick();
        assertEquals("media 15", recommend.displayItems.get(0).name);
        assertEquals("media 9", recommend.displayItems.get(14).name);
    }
}
