package unnamed;

import com.wellatro.apiserver.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * Starts the API server stand-in on a loopback port with the sample data folder, does what the
 * app's start does before its first request, points ApiRequest at the server, and stops it after.
 */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;
    private int port;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(new File("stubs/apiserver-data"));
        port = server.start(0);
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

    /** Stops the stand-in, as a server that goes down; restart brings it back. */
    public void stop() {
        server.stop();
    }

    /** Starts a fresh stand-in on the same port with the data of the folder (a server whose data changed). */
    public void restart(File dataDir) throws IOException {
        server.stop();
        server = new ApiServer(dataDir);
        server.start(port);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
