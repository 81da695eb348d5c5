package com.eltanor.newtilesgame.pianogame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltanor.newtilesgame.pianogame.support.PopupView;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Launches the app as the launcher does, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        GameServer.start();
        GameServer.configFile = "config.json";
        GameServer.songsFile = "musics.json";
        // These fields are static and outlive a test, so each test resets them.
        GameServer.failing = false;
        while (GameServer.server.takeRequest(0, TimeUnit.SECONDS) != null) ;
        // Every song lasts 10 000 ms, so 500 ms of play is 5 percent.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Frames come as the clock reaches them, so that idleFor plays the game for just that long
        ShadowChoreographer.setPaused(true);
        // FileProvider keeps the files folder that it first saw, and each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * setup takes the activity through create, start and resume.
     */
    protected static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    // A launch with consent given, run until the home screen shows the songs
    protected static MainActivity home(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity activity = controller.get();
        PopupView popup = activity.findViewById(R.id.popup);
        ViewGroup pager = activity.findViewById(R.id.pager);
        waitFor(() -> !popup.isShowing() && pager.getChildCount() == 3);
        // A frame lays the pages out
        idle(20);
        return activity;
    }

    protected static ActivityController<MainActivity> launchWithConsent() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        return launch();
    }

    // The drawables that a song page or a result shows in its three stars
    protected static int[] stars(View view) {
        int[] ids = {R.id.star1, R.id.star2, R.id.star3}, stars = new int[3];
        for (int i = 0; i < 3; i++)
            stars[i] = shadowOf(((ImageView) view.findViewById(ids[i])).getDrawable()).getCreatedFromResId();
        return stars;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // Runs the main looper until the condition holds, as the server's answers arrive
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, about 5 s. The sleep lets the server answer on its own thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    // Lets the app's clock run, a frame at a time, so that animations run as they would
    public static void idle(long millis) {
        // Steps of 10 ms, so millis rounds up to a multiple of 10 and 0 does nothing.
        for (long time = 0; time < millis; time += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Taps the lowest black tile that the piano shows, found as a player finds it, or with
     * columnShift the cell that many columns to its right.
     */
    public static void tapTile(View piano, int columnShift) {
        int width = piano.getWidth(), height = piano.getHeight(), column = width / 4;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        piano.draw(new Canvas(bitmap));
        // Scanning bottom up at the column centres, the first black pixel is the bottom edge of
        // the lowest untapped tile.
        for (int y = height - 1; y >= 0; y--)
            for (int x = column / 2; x < width; x += column)
                if (bitmap.getPixel(x, y) == Color.BLACK) {
                    long now = SystemClock.uptimeMillis();
                    // Two pixels up lands inside the tile rather than on its edge.
                    piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                            (x + columnShift * column) % width, y - 2, 0));
                    return;
                }
        throw new AssertionError("no tile");
    }
}
