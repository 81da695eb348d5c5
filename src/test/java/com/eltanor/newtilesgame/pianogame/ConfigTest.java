/*
 * Checks how the app talks to the game server about its config: the query and header of each
 * request, an update link replacing the splash with a button that opens the store, and how store
 * links resolve when only a web browser can open them. Each test launches MainActivity and then
 * reads the server's recorded requests or the next activity started.
 */
package com.eltanor.newtilesgame.pianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import com.eltanor.newtilesgame.pianogame.model.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import gameserver.GameServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ConfigTest extends AppTest {
    private static final String PACKAGE = "com.eltanor.newtilesgame.pianogame";

    @Test
    public void requestsCarryPackageAndNeoUntilAConfigIsCached() throws Exception {
        launch();
        waitFor(() -> App.getObject("config", Config.class) != null);
        assertEquals(3, ((Config) App.getObject("config", Config.class)).cps.length);
        // takeRequest blocks until a request arrives. The first launch must make two requests with
        // neo 1, and once the config is cached a new launch's first request carries neo 0.
        for (int i = 0; i < 2; i++) assertRequest(GameServer.server.takeRequest(), "1");
        launch();
        assertRequest(GameServer.server.takeRequest(), "0");
    }

    private static void assertRequest(RecordedRequest request, String neo) {
        // pac must hold the package name in Base64 with no line breaks, while the User-Agent
        // header carries it as plain text.
        assertEquals(Base64.encodeToString(PACKAGE.getBytes(), Base64.NO_WRAP), request.getRequestUrl().queryParameter("pac"));
        assertEquals(neo, request.getRequestUrl().queryParameter("neo"));
        assertEquals(PACKAGE, request.getHeader("User-Agent"));
    }

    @Test
    public void updateReplacesTheSplashAndOpensTheStore() throws Exception {
        GameServer.configFile = "config_update.json";
        MainActivity activity = launch().get();
        // The update button appears only after the server's answer, so the test polls for it; by
        // then the splash logo must be gone.
        waitFor(() -> activity.findViewById(R.id.update) != null);
        assertNull(activity.findViewById(R.id.logo));
        activity.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=" + PACKAGE, nextStarted().getDataString());
    }

    @Test
    public void storeLinksFallBackToTheWebStoreAndPublisherLinksSearch() {
        MainActivity activity = launch().get();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, web);
        // With activity checks on, starting an intent that nothing resolves throws, and only the
        // https browser is registered, so the links below must use the web store.
        shadowOf(app).checkActivities(true);

        activity.openStoreLink("com.example.game");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", nextStarted().getDataString());
        // A pub: prefix turns into a store search instead of a details page.
        activity.openStoreLink("pub:Someone");
        assertEquals("https://play.google.com/store/search?q=pub:Someone", nextStarted().getDataString());
    }
}
