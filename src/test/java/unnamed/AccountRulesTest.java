package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account rules the login jobs rest on: how a login answer becomes a guest, a plain or a
 * third-party account, and that a saved account with its platform tokens is what the next start
 * reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
    }

    @Test
    public void loginAnswerSetsTheAccountKind() throws Exception {
        Account2 guest = Account2.parseAccount(new JSONObject("{\"userid\":7,\"username\":\"HG_abc\",\"usertype\":\"guest\"}"));
        assertTrue(guest.isGuest());

        Account2 wechat = Account2.parseAccount(new JSONObject("{\"userid\":8,\"username\":\"WECHAT_x\",\"usertype\":\"login\",\"utk\":\"u8\"}"));
        assertFalse(wechat.isGuest());
        assertEquals(2, wechat.accountType);
        assertEquals(8, wechat.thirdPartyType);

        Account2 plain = Account2.parseAccount(new JSONObject("{\"userid\":1,\"username\":\"ada\",\"usertype\":\"login\"}"));
        assertEquals(1, plain.accountType);
    }

    @Test
    public void savedAccountIsReadBackWithItsTokens() throws Exception {
        Account2 account = Account2.parseAccount(new JSONObject("{\"userid\":9,\"username\":\"WEIBO_y\",\"usertype\":\"login\",\"utk\":\"u9\"}"));
        Account2.TokenInfo token = new Account2.TokenInfo();
        token.accessToken = "t";
        token.sid = "s";
        token.tokenFrom = 0;
        account.addToken(token);
        account.saveAccount();

        Account2 loaded = Account2.loadFromPrefs();
        assertEquals("u9", loaded.utk);
        assertEquals(0, loaded.thirdPartyType);
        assertEquals("t", loaded.getToken(0).accessToken);
    }
}
