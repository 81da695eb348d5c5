/*
 * Drives a PianoView with no activity. Each GameEventListener call is logged as a string, so one
 * assertion checks the whole order of ready, start, score and game-over events. Each test loads a
 * song whose length ShadowMediaPlayer reports, taps tiles by column with tapTile, moves time with
 * idle and compares the log.
 */
package com.eltanor.newtilesgame.pianogame.support;

import static com.eltanor.newtilesgame.pianogame.AppTest.idle;
import static com.eltanor.newtilesgame.pianogame.AppTest.tapTile;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

// A 400x800 board at one row a second, with a song of ten seconds
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PianoViewTest {
    private final List<String> events = new ArrayList<>();
    private PianoView piano;

    private void load(int songMillis) {
        // MediaInfo(songMillis, 0) gives every source this duration and no preparation delay, so
        // the URI below needs no real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(songMillis, 0));
        piano = new PianoView(RuntimeEnvironment.getApplication(), null);
        // Sets the 400x800 size that the board's rows and columns are measured from.
        piano.layout(0, 0, 400, 800);
        piano.load(Uri.parse("content://songs/1.mp3"), 1, false, new PianoView.GameEventListener() {
            public void onGameReady() { events.add("ready"); }
            public void onGameStart() { events.add("start"); }
            public void onScoreChanged(int each, int total) { events.add("score " + each + " " + total); }
            public void onGameOver(int score, int rate, boolean isGameOver) { events.add("over " + score + " " + rate + " " + isGameOver); }
        });
        idle(10);
    }

    @Before
    public void loadTenSeconds() {
        load(10000);
    }

    @Test
    public void startThenTilesInOrderScoreAndAWhiteCellEndsTheGame() {
        // Before the game starts, a tap on column 1 does nothing; the starting tap is on column 0.
        tapTile(piano, 1);
        assertEquals("[ready]", events.toString());
        tapTile(piano, 0);
        idle(1000);
        tapTile(piano, 0);
        tapTile(piano, 1);
        // The expected numbers follow the share of the song played: "score 1 10" and "over 1 10"
        // come one second into the ten-second song.
        assertEquals("[ready, start, score 1 10, over 1 10 true]", events.toString());
    }

    @Test
    public void aTileThatLeavesTheBottomEndsTheGame() {
        tapTile(piano, 0);
        // At one row a second, the first row nobody played reaches the bottom between 1.9 and 2.1
        // seconds. The game is still running after 1900 and is over 200 later, at 20 for two
        // seconds of ten.
        idle(1900);
        assertEquals("[ready, start]", events.toString());
        idle(200);
        assertEquals("[ready, start, over 0 20 true]", events.toString());
    }

    @Test
    public void theSongsEndFinishesTheGame() {
        // Drops the ready from the ten-second load before the one-second song is loaded.
        events.clear();
        load(1000);
        tapTile(piano, 0);
        idle(1500);
        // When the song runs out the last argument is false, unlike a miss. The rate is 100
        // because all of the one-second song played.
        assertEquals("[ready, start, over 0 100 false]", events.toString());
    }

    @Test
    public void accelerationSpeedsUpEveryGivenNumberOfTiles() {
        piano.accelerate(1, 2);
        tapTile(piano, 0);
        tapTile(piano, 0);
        tapTile(piano, 0);
        // Two rows a second now: the third row leaves the bottom at two seconds, not four
        idle(2100);
        // The three taps are start and two scores, all at time zero, so each score's second value
        // is 0. The game ends at 2.1 s with 20: the rate follows time, not rows.
        assertEquals("[ready, start, score 1 0, score 2 0, over 2 20 true]", events.toString());
    }

    @Test
    public void restartPutsTheSongBackWithANewBoard() {
        tapTile(piano, 0);
        tapTile(piano, 0);
        // 3.1 s lets the first game end on a missed row at 30 before restart.
        idle(3100);
        piano.restart();
        idle(10);
        tapTile(piano, 0);
        tapTile(piano, 0);
        // After restart, ready and then start are logged again, as for a fresh load.
        assertEquals("[ready, start, score 1 0, over 1 30 true, ready, start, score 1 0]", events.toString());
    }

    @Test
    public void pauseHoldsTheGameAndTheSongUntilResume() {
        // Pausing before the start still lets the tap start the game; the second pause then holds
        // it.
        piano.pause();
        tapTile(piano, 0);
        piano.pause();
        idle(5000);
        piano.resume();
        idle(2100);
        // Over at 20 after 2.1 s of play shows the five paused seconds did not count.
        assertEquals("[ready, start, over 0 20 true]", events.toString());
    }
}
