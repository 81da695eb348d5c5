/*
 * Plays the game screen end to end: opens the first song from home, taps tiles found from the
 * piano's drawn pixels, and checks the score, progress, end message, result popup, stars and saved
 * best. A one-second song with a tap every 300 ms runs to the song's end to test the finished and
 * nearly finished results. A paused screen must freeze the board.
 */
package com.eltanor.newtilesgame.pianogame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.fragments.GameFragment;
import com.eltanor.newtilesgame.pianogame.fragments.HomeFragment;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameTest extends AppTest {
    /**
     * Kept so that the lifecycle test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private View game;

    // Opens the first song's game screen, ready to start
    private MainActivity game() throws InterruptedException {
        controller = launchWithConsent();
        MainActivity activity = home(controller);
        activity.findViewById(R.id.start).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GameFragment);
        // Gives the game screen's entrance time to settle before any tap.
        idle(600);
        game = activity.findViewById(R.id.fragment);
        return activity;
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    // Starts a one-second song and taps a tile every 300 ms, a little faster than they come
    private View playOneSecondSong(int taps) throws InterruptedException {
        // The song lasts 1000 ms, so each 100 ms played adds 10 percent of progress.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game();
        View piano = game.findViewById(R.id.piano);
        // The first tap hits START; only the taps in the loop score.
        tapTile(piano, 0);
        for (int i = 0; i < taps; i++) {
            idle(300);
            tapTile(piano, 0);
        }
        return piano;
    }

    @Test
    public void gameScreenFollowsTheGameToItsResult() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("best1", 5).putInt("stars1", 1).commit();
        MainActivity activity = game();
        View piano = game.findViewById(R.id.piano);
        View banner = activity.findViewById(R.id.banner);
        View panel = game.findViewById(R.id.start_view);
        // The seeded best1 value must show on the game screen before play.
        assertEquals("Best Score: 5", text(R.id.best));
        // The panel has slid up into place
        assertEquals(0f, panel.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Tapping START hides the banner while the game runs.
        tapTile(piano, 0);
        assertEquals(View.GONE, banner.getVisibility());
        idle(500);
        tapTile(piano, 0);
        assertEquals("1", text(R.id.score_view));
        // Half a second into the 10-second song from AppTest gives 100 × 500 / 10000 = 5 percent.
        assertEquals(5, ((ProgressBar) game.findViewById(R.id.progress_view)).getProgress());

        // One column to the right lands on a white cell in the next tile's row, which ends the
        // game as game over.
        tapTile(piano, 1);
        assertEquals("GAME OVER!", text(R.id.done_view));
        idle(1200);
        // After 1200 ms the end message has grown to twice its size, the panel has slid down by
        // its full height and the banner is back.
        assertEquals(2f, game.findViewById(R.id.done_view).getScaleX(), 0.01f);
        assertEquals(panel.getHeight(), panel.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, banner.getVisibility());
        PopupView result = game.findViewById(R.id.popup);
        assertFalse(result.isShowing());
        // The result popup appears only after a further second.
        idle(1000);
        assertTrue(result.isShowing());
        assertEquals("Twinkle Twinkle", ((TextView) result.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.score)).getText().toString());
        assertEquals("Best Score: 5", ((TextView) result.findViewById(R.id.best)).getText().toString());
        // A score of 1 fills no stars in this result.
        assertArrayEquals(new int[]{R.drawable.ic_star_line, R.drawable.ic_star_line, R.drawable.ic_star_line}, stars(result));
        // A worse result keeps what was saved
        assertEquals(5, App.getInt("best1", 0));
        assertEquals(1, App.getInt("stars1", 0));
        // The result is the third call toward the interstitial
        assertEquals("true", ShadowLog.getLogsForTag("Ads").get(2).msg);

        result.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Lets play Twinkle Twinkle song piano game with me. Get Piano Game on Google Play!"));

        // Replay hides the result and restarts the same song, still showing the saved best.
        result.findViewById(R.id.replay).performClick();
        idle(100);
        assertFalse(result.isShowing());
        assertEquals("Best Score: 5", text(R.id.best));
        // After replay the first tap is START again, so a second tap is needed to score.
        tapTile(piano, 0);
        idle(200);
        tapTile(piano, 0);
        assertEquals("1", text(R.id.score_view));
    }

    @Test
    public void aFinishedSongGivesThreeStarsThatTheListShows() throws Exception {
        // Three scored taps take 900 ms; the 200 ms idle then runs past the song's end, so the
        // game ends as a finished song at 100 percent.
        playOneSecondSong(3);
        idle(200);
        assertEquals("YOU ARE BEST!", text(R.id.done_view));
        // 2300 ms covers the end animation and the popup's delay.
        idle(2300);
        PopupView result = game.findViewById(R.id.popup);
        assertArrayEquals(new int[]{R.drawable.ic_star_fill, R.drawable.ic_star_fill, R.drawable.ic_star_fill}, stars(result));
        assertEquals(3, App.getInt("best1", 0));
        assertEquals(3, App.getInt("stars1", 0));

        MainActivity activity = controller.get();
        result.findViewById(R.id.back).performClick();
        // Back on the list, the first page must show the new best and three filled stars.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);
        // A frame lays the pages out
        idle(20);
        View page = ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
        assertEquals("3", ((TextView) page.findViewById(R.id.best)).getText().toString());
        assertArrayEquals(new int[]{R.drawable.ic_star_fill, R.drawable.ic_star_fill, R.drawable.ic_star_fill}, stars(page));
    }

    @Test
    public void aLateMistakeIsSoCloseWithTwoStars() throws Exception {
        // Right after the third score, at 100 × 900 / 1000 = 90 percent played, a tap one column
        // over ends the game short of the song's end.
        tapTile(playOneSecondSong(3), 1);
        assertEquals("SO CLOSE!", text(R.id.done_view));
        idle(2300);
        assertArrayEquals(new int[]{R.drawable.ic_star_fill, R.drawable.ic_star_fill, R.drawable.ic_star_line},
                stars(game.findViewById(R.id.popup)));
        assertEquals(2, App.getInt("stars1", 0));
    }

    @Test
    public void theGameFollowsTheScreensLifeAndIgnoresBack() throws Exception {
        MainActivity activity = game();
        View piano = game.findViewById(R.id.piano);
        tapTile(piano, 0);
        // Paused with the screen: no tile leaves the bottom meanwhile
        controller.pause();
        // While the screen is paused, 3000 ms of clock pass without the board moving or the game
        // ending.
        idle(3000);
        controller.resume();
        // Back is ignored during a game, so the game fragment must stay.
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof GameFragment);
        idle(300);
        // The board resumed where it stopped, so the next tile can still be tapped and counts as
        // the first point.
        tapTile(piano, 0);
        assertEquals("1", text(R.id.score_view));
    }
}
