package gameserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in for the game's server (a web script), on loopback at the address that the test build's
 * api_url names (src/test/res). Under the base URL, <api_url><app_key>/, it answers from the data
 * files beside this file: exec?req=config with the config (configFile), exec?req=musics with
 * the song list (songsFile), and any other path, such as a song's src, with that file's bytes.
 */
public final class GameServer {
    public static final int PORT = 47913;
    private static final File DATA = new File("stubs/server/gameserver");
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    public static MockWebServer server;
    // The config file answered, beside this file
    public static volatile String configFile = "config.json";
    // The song list file answered, beside this file
    public static volatile String songsFile = "musics.json";
    // While set, every connection is dropped, as with no network
    public static volatile boolean failing;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        LOG.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (failing) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                HttpUrl url = request.getRequestUrl();
                // Path segments 0 to 2 are macros, s and the app key
                List<String> path = url.pathSegments();
                String name = String.join("/", path.subList(Math.min(3, path.size()), path.size()));
                if (name.equals("exec")) {
                    String req = url.queryParameter("req");
                    name = "config".equals(req) ? configFile : "musics".equals(req) ? songsFile : req + ".json";
                }
                try {
                    return new MockResponse().setBody(new okio.Buffer().write(Files.readAllBytes(new File(DATA, name).toPath())));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), PORT);
    }
}
