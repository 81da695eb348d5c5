/*
 * Launches the app as the launcher does. First the server drops every connection; then it answers
 * the song list with an error. The test checks that the splash popup with its logo shows over the
 * home fragment, that each failure reaches the user as a toast, and that the start button stays
 * hidden when there are no songs.
 */
package com.eltanor.newtilesgame.pianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.eltanor.newtilesgame.pianogame.fragments.HomeFragment;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

public class LaunchTest extends AppTest {

    @Test
    public void launcherStartShowsSplashOverHomeAndToastsWithoutServer() throws Exception {
        GameServer.failing = true;
        MainActivity activity = launch().get();
        waitFor(() -> ShadowToast.showedToast("Oops! Something went wrong. Try to reopen or check your connection"));
        PopupView popup = activity.findViewById(R.id.popup);
        assertTrue(popup.isShowing());
        ImageView logo = popup.findViewById(R.id.logo);
        assertNotNull(logo.getDrawable());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);
        // No songs: the start button stays hidden
        waitFor(() -> ShadowToast.showedToast("Oops! something went wrong while fetching data"));
        assertEquals(View.GONE, activity.findViewById(R.id.start).getVisibility());

        // The server answers the song list with an error status
        GameServer.failing = false;
        GameServer.songsFile = "missing.json";
        // Reset clears the first launch's toasts, so the wait below can only match a toast from
        // the second launch.
        ShadowToast.reset();
        MainActivity again = launchWithConsent().get();
        waitFor(() -> ShadowToast.showedToast("Oops! something went wrong while fetching data"));
        assertEquals(View.GONE, again.findViewById(R.id.start).getVisibility());
    }
}
