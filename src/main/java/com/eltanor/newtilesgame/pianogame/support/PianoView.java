package com.eltanor.newtilesgame.pianogame.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game: four columns, rows a quarter of the view high, one black tile per row in a random
 * column. Rows are numbered from the lowest one up; the board scrolls down by speed rows per
 * second while the song plays. The lowest tile reads START until it is tapped; then each black
 * tile must be tapped in order before it leaves the bottom, and a tap on a white cell ends the
 * game. The song's end ends it too, as a finished song.
 */
public class PianoView extends View {
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The black tile's column of each row generated so far
    private final List<Integer> tiles = new ArrayList<>();
    private MediaPlayer player;
    private GameEventListener listener;
    private float startSpeed;
    private float speed;
    private float step;
    private int every;
    // Rows scrolled since the start
    private float offset;
    // The lowest untapped row
    private int next;
    private int score;
    /**
     * ready means waiting for the START tap, and running means between START and the end. paused
     * only matters while running.
     */
    private boolean ready;
    private boolean running;
    private boolean paused;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // At 2 rows per second, a 16 ms frame moves the board by 0.032 rows. The real elapsed
            // time is used, so late frames do not slow the board.
            offset += speed * (now - lastFrame) / 1000f;
            lastFrame = now;
            invalidate();
            // The lowest untapped tile has left the bottom
            if (offset >= next + 1) endGame(rate(), true);
            else handler.postDelayed(this, FRAME_MS);
        }
    };

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The game becomes ready only once the song is prepared, through restart and onGameReady.
     */
    public void load(Uri song, float speed, boolean loop, GameEventListener listener) {
        this.listener = listener;
        startSpeed = speed;
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), song);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A looping song never reports completion, so then only a miss or a wrong tap ends the
        // game.
        player.setLooping(loop);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                restart();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished song counts as fully played and not as a loss.
                endGame(100, false);
            }
        });
        player.prepareAsync();
    }

    // Every `every` scored tiles the speed grows by step.
    public void accelerate(float step, int every) {
        this.step = step;
        this.every = every;
    }

    public void pause() {
        // Only a running game pauses, and only once.
        if (!running || paused) return;
        paused = true;
        handler.removeCallbacks(frame);
        player.pause();
    }

    public void resume() {
        if (!running || !paused) return;
        paused = false;
        player.start();
        // Restarting the frame clock here keeps the paused time out of offset.
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
    }

    // Puts the song back to its start with a new board, waiting for START again.
    public void restart() {
        // Pending frames are dropped first, so none moves the new board. speed also loses any
        // acceleration.
        handler.removeCallbacks(frame);
        player.seekTo(0);
        tiles.clear();
        offset = 0;
        next = 0;
        score = 0;
        speed = startSpeed;
        running = false;
        paused = false;
        ready = true;
        invalidate();
        listener.onGameReady();
    }

    public void release() {
        handler.removeCallbacks(frame);
        // With both flags down, touches, pause and resume do nothing.
        running = false;
        ready = false;
        if (player != null) player.release();
        player = null;
    }

    /**
     * Columns are chosen lazily as rows are asked for and kept until restart, so a row keeps its
     * column while it is drawn and tapped.
     */
    private int tile(int row) {
        while (tiles.size() <= row) tiles.add(random.nextInt(COLUMNS));
        return tiles.get(row);
    }

    // The percentage of the song played so far
    private int rate() {
        int duration = player.getDuration();
        // 100L keeps the product in long. For example, 5 000 of 10 000 ms gives 50, and an unknown
        // duration gives 0.
        return duration > 0 ? (int) (100L * player.getCurrentPosition() / duration) : 0;
    }

    private void start() {
        ready = false;
        running = true;
        // Row 0 is the START tile: it turns gray and is not scored.
        next = 1;
        player.start();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
        invalidate();
        listener.onGameStart();
    }

    private void endGame(int rate, boolean isGameOver) {
        // The song's end, a frame and a tap can each end the game; only the first one counts.
        if (!running) return;
        running = false;
        handler.removeCallbacks(frame);
        if (player.isPlaying()) player.pause();
        listener.onGameOver(score, rate, isGameOver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only presses count. Other actions are consumed so that the gesture keeps coming here.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN) return true;
        if (paused || getWidth() == 0 || getHeight() == 0) return true;
        int index = event.getActionIndex();
        int column = (int) (event.getX(index) * COLUMNS / getWidth());
        // Rows are counted up from the bottom, plus offset. Height 800, y 700 and offset 2.5 give
        // 0.5 + 2.5, which is row 3.
        int row = (int) ((getHeight() - event.getY(index)) * ROWS / getHeight() + offset);
        if (ready) {
            // Offset is 0 while ready, so row 0 is the bottom quarter.
            if (row == 0 && column == tile(0)) start();
        } else if (running) {
            // A black tile of any other row is ignored, while a white cell of any row ends the
            // game.
            if (row == next && column == tile(row)) {
                next++;
                score++;
                // every 0 turns acceleration off. With every 10, the speed grows at scores 10, 20
                // and so on.
                if (every > 0 && score % every == 0) speed += step;
                invalidate();
                listener.onScoreChanged(score, rate());
            } else if (column != tile(row)) {
                endGame(rate(), true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        float rowHeight = getHeight() / (float) ROWS;
        float columnWidth = getWidth() / (float) COLUMNS;
        paint.setColor(Color.LTGRAY);
        for (int column = 1; column < COLUMNS; column++)
            canvas.drawLine(column * columnWidth, 0, column * columnWidth, getHeight(), paint);
        // Draws from the partly hidden bottom row up to the row entering at the top. At offset 2.5
        // that is rows 2 to 6, with row 2 half below the view.
        for (int row = (int) offset; row <= offset + ROWS; row++) {
            float bottom = getHeight() - (row - offset) * rowHeight;
            float left = tile(row) * columnWidth;
            // Tapped rows are gray, so only untapped tiles are black.
            paint.setColor(row < next ? Color.LTGRAY : Color.BLACK);
            canvas.drawRect(left, bottom - rowHeight, left + columnWidth, bottom, paint);
        }
        if (ready) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(rowHeight / 5);
            canvas.drawText("START", (tile(0) + 0.5f) * columnWidth, getHeight() - rowHeight / 2, paint);
        }
    }

    public interface GameEventListener {
        void onGameReady();

        void onGameStart();

        void onScoreChanged(int each, int total);

        void onGameOver(int score, int rate, boolean isGameOver);
    }
}
