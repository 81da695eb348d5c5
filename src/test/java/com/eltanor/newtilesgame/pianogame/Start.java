/*
 * Waits until the consent form is up and the pager holds three pages, then prints the visible
 * texts. It accepts consent and idles half a second before printing the home screen, then renders
 * the whole window.
 */
package com.eltanor.newtilesgame.pianogame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.support.PopupView;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The start (mvn -B test -Dtest=Start): launches the app as the launcher does, against the
 * game-server stand-in, walks it to the home screen, prints what the screen shows and draws it
 * to target/screen.png.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        PopupView popup = activity.findViewById(R.id.popup);
        ViewGroup pager = activity.findViewById(R.id.pager);
        // Accept is clicked only once it exists. The pager's three children show that the song
        // list has arrived, so the printed home screen is complete.
        waitFor(() -> activity.findViewById(R.id.accept) != null && pager.getChildCount() == 3);
        System.out.println("Popup showing: " + popup.isShowing() + ", with: " + texts(popup));
        activity.findViewById(R.id.accept).performClick();
        idle(500);
        System.out.println("Popup showing: " + popup.isShowing());
        System.out.println("Home screen: " + texts(activity.findViewById(R.id.fragment)));

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of zero, so this needs the window to have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }

    /**
     * Collects, depth first, the text of every visible TextView (buttons too) as "[text] ". A
     * hidden view hides its whole subtree, and a TextView's own children are not walked.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
