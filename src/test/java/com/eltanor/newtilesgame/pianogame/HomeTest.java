/*
 * Robolectric tests of the home screen. Each test reaches it through launchWithConsent and home,
 * then drives the song pager, the start button, rate, share, about and back with clicks, swipes
 * and back presses, and checks views, started intents, toasts and logs. Songs and their files come
 * from the local GameServer: tests flip its failing flag, edit what it is asked for and read its
 * request counter. The page and swipe helpers find a pager page by its tag and move the pager with
 * raw touch events.
 */
package com.eltanor.newtilesgame.pianogame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.fragments.GameFragment;
import com.eltanor.newtilesgame.pianogame.fragments.HomeFragment;
import com.eltanor.newtilesgame.pianogame.model.Song;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HomeTest extends AppTest {
    /**
     * The rate button on the home screen and the one in the about popup must both open this market
     * link.
     */
    private static final String STORE = "market://details?id=com.eltanor.newtilesgame.pianogame";

    // Each page carries its song's id (1, 2, 3) as its tag
    private static View page(MainActivity activity, int index) {
        // Index 0 is the first page, which carries tag 1; findViewWithTag gives null when no page
        // has that tag.
        return activity.findViewById(R.id.pager).findViewWithTag(index + 1);
    }

    /**
     * Sends down, move and up at one timestamp at y 100, so the pager sees a drag from fromX to
     * toX: 250 to 50 moves on to the next page, and 50 to 250 moves back.
     */
    private static void swipe(View pager, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
        // The pager settles on its page as frames draw it
        for (int i = 0; i < 100; i++) {
            // computeScroll steps the pager's scroller, so running it a hundred times with idle in
            // between lets the settle finish before the caller checks scales.
            pager.computeScroll();
            idle(10);
        }
    }

    @Test
    public void songListFillsThePagerAndIsKept() throws Exception {
        // commit writes at once, so these values are in place before launch. current_song 1 turns
        // out to centre page index 1 (tag 2), so the saved value is a zero-based page position.
        // stars1 2 gives two filled stars and one outline.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("best1", 42).putInt("stars1", 2).putInt("current_song", 1).commit();
        MainActivity activity = home(launchWithConsent());
        View first = page(activity, 0);
        assertEquals("1 - Twinkle Twinkle", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("42", ((TextView) first.findViewById(R.id.best)).getText().toString());
        assertArrayEquals(new int[]{R.drawable.ic_star_fill, R.drawable.ic_star_fill, R.drawable.ic_star_line},
                stars(first));
        // The saved page is the centred one
        assertEquals(1f, page(activity, 1).getScaleY(), 0.01f);
        // Side pages are drawn scaled below 0.9, so scaleY shows which page is centred; the tests
        // use it to tell the selected song.
        assertTrue(page(activity, 0).getScaleY() < 0.9f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
        // The fetched list sits in the home fragment's arguments. The next test depends on this
        // when it comes back from the game with no new request.
        List<Song> kept = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getArguments().getParcelableArrayList("songs");
        assertEquals(3, kept.size());
    }

    @Test
    public void startDownloadsTheSwipedSongOnceAndOpensTheGame() throws Exception {
        MainActivity activity = home(launchWithConsent());
        View pager = activity.findViewById(R.id.pager);
        View second = page(activity, 1);
        // Dragging from 250 to 50 brings the second page, song 2, to the centre.
        swipe(pager, 250, 50);
        assertEquals(1f, second.getScaleY(), 0.01f);
        activity.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.loading).getVisibility());
        // No paging while the song loads
        swipe(pager, 50, 250);
        // The drag back was ignored, so song 2 is still centred.
        assertEquals(1f, second.getScaleY(), 0.01f);

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GameFragment);
        // The file is named after the song id and kept in the app's files dir. Its bytes must
        // match the server's songs/2.mp3, because the server answers a song path with the file at
        // that path beside it.
        File file = new File(activity.getFilesDir(), "2.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/gameserver/songs/2.mp3").toPath()),
                Files.readAllBytes(file.toPath()));
        Song song = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getArguments().getParcelable("song");
        // The game gets a content URI from the app's provider for the downloaded file, not a plain
        // file path.
        assertEquals("content://com.eltanor.newtilesgame.pianogame.provider/files/2.mp3", song.path.toString());
        // One entry: the game went on top of the home fragment, so popBackStack below goes back to
        // the list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, second.findViewById(R.id.loading).getVisibility());
        assertEquals(1, App.getInt("current_song", 0));

        // Back on the list, the kept songs and the downloaded file are used as they are
        int requests = GameServer.server.getRequestCount();
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);
        idle(20);
        activity.findViewById(R.id.start).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GameFragment);
        // The count is the same as before popBackStack. Neither the song list nor 2.mp3 was
        // requested again, so the saved position still picked song 2, whose file was already
        // there.
        assertEquals(requests, GameServer.server.getRequestCount());
        // Every third navigation asks for an interstitial; with none to show, it goes on
        List<String> asked = new ArrayList<>();
        // ShadowLog gives the messages logged under the tag in the order they were written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) asked.add(item.msg);
        assertEquals("[false, false, true]", asked.toString());
    }

    @Test
    public void failedDownloadsToastAndLetTheSongBeStartedAgain() throws Exception {
        MainActivity activity = home(launchWithConsent());
        View start = activity.findViewById(R.id.start), pager = activity.findViewById(R.id.pager);
        // While failing is set the server drops every connection, so the download of the centred
        // first song fails.
        GameServer.failing = true;
        start.performClick();
        waitFor(() -> ShadowToast.showedToast("Failed!"));
        idle(300);
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.loading).getVisibility());
        // After the failure the button is back at full scale and the spinner is gone. The swipe
        // below shows that paging works again.
        assertEquals(1f, start.getScaleX(), 0.01f);
        swipe(pager, 250, 50);
        assertEquals(1f, page(activity, 1).getScaleY(), 0.01f);

        // The server answers the song with an error status
        GameServer.failing = false;
        // Pointing src at songs/missing.mp3, a path with no file beside the server, makes the
        // server answer 404. This tests an error status rather than a dropped connection.
        Song song = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getArguments().<Song>getParcelableArrayList("songs").get(1);
        String src = song.src;
        song.src = "songs/missing.mp3";
        start.performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The error status leaves no 2.mp3 behind. Setting src back lets the third start succeed.
        assertFalse(new File(activity.getFilesDir(), "2.mp3").exists());
        song.src = src;
        start.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GameFragment);
    }

    @Test
    public void rateOpensTheStoreAndShareOffersTheLink() throws Exception {
        MainActivity activity = home(launchWithConsent());
        activity.findViewById(R.id.rate).performClick();
        assertEquals(STORE, nextStarted().getDataString());
        activity.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a plain text intent in a chooser. Its text ends in the Play Store web link,
        // while rate uses the market: scheme.
        assertEquals("I love playing this piano games. Let's play, surely you will love it. "
                        + "Get Piano Game on Google Play! https://play.google.com/store/apps/details?id=com.eltanor.newtilesgame.pianogame",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheAppAndItsLinks() throws Exception {
        MainActivity activity = home(launchWithConsent());
        PopupView popup = activity.findViewById(R.id.popup);
        activity.findViewById(R.id.about).performClick();
        // The about popup is cancelable, and the back test relies on that.
        assertTrue(popup.isShowing() && popup.isCancelable());
        assertEquals("v1.0", ((TextView) popup.findViewById(R.id.version)).getText().toString());
        assertNotNull(((ImageView) popup.findViewById(R.id.icon)).getDrawable());
        popup.findViewById(R.id.rate).performClick();
        assertEquals(STORE, nextStarted().getDataString());
        popup.findViewById(R.id.privacy).performClick();
        assertEquals("https://example.com/privacy", nextStarted().getDataString());
        popup.findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());

        // With config.ppu null, the about popup hides its privacy link.
        activity.config.ppu = null;
        activity.findViewById(R.id.about).performClick();
        assertEquals(View.GONE, popup.findViewById(R.id.privacy).getVisibility());
        // The consent entry still brings up the consent form, found by its accept button.
        popup.findViewById(R.id.consent).performClick();
        assertNotNull(popup.findViewById(R.id.accept));
    }

    @Test
    public void backClosesPopupsThenAsksToQuit() throws Exception {
        MainActivity activity = home(launchWithConsent());
        PopupView popup = activity.findViewById(R.id.popup);
        View banner = activity.findViewById(R.id.banner);
        activity.findViewById(R.id.about).performClick();
        // Back dismisses the cancelable about popup.
        activity.onBackPressed();
        assertFalse(popup.isShowing());
        activity.showConsentDialog();
        // The consent popup, unlike about, stays up on back.
        activity.onBackPressed();
        assertTrue(popup.isShowing());
        popup.dismiss();

        // With no popup up, back opens the quit dialog. It promotes another app and hides the
        // banner while it shows.
        activity.onBackPressed();
        assertEquals("More Piano", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, banner.getVisibility());
        // Glide loads the promoted app's icon from its URL
        ImageView icon = popup.findViewById(R.id.icon);
        // The icon stays a GradientDrawable until Glide has set the fetched image.
        waitFor(() -> !(icon.getDrawable() instanceof GradientDrawable));
        RecordedRequest request;
        // takeRequest blocks until a request is recorded and returns requests in order. This loop
        // skips earlier ones until the icon fetch, which proves the icon came from the server.
        do request = GameServer.server.takeRequest(); while (!request.getPath().endsWith("/icon.png"));
        popup.findViewById(R.id.promote).performClick();
        assertEquals("market://details?id=com.example.morepiano", nextStarted().getDataString());
        popup.findViewById(R.id.no).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With config.cps null, the quit dialog shows no headline. Yes still finishes the
        // activity.
        activity.config.cps = null;
        activity.onBackPressed();
        assertEquals(View.GONE, popup.findViewById(R.id.headline).getVisibility());
        popup.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
