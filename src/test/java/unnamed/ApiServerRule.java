package unnamed;

import com.wellatro.apiserver.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the API server stand-in on a loopback port with the sample data folder, does what the
 * app's start does before its first request, points ApiRequest at the server, and stops it after.
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(new File("stubs/apiserver-data"));
        int port = server.start(0);
        // a fresh install: no account (nor its channels) kept from an earlier test's app start,
        // and the channel groups not fetched yet
        GlobalDataCache.getInstance().setAccount(null);
        ChannelManager.getInstance().initialized = false;
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        AppVersionInfo.setAppVersion("1.0");
        ApiTask.setContext(RuntimeEnvironment.getApplication());
        ApiRequest.setMainUrl("http://localhost:" + port + "/");
    }

    /** The running stand-in, to read what it kept (reports, text messages). */
    public ApiServer server() {
        return server;
    }

    @Override
    protected void after() {
        server.stop();
    }
}
