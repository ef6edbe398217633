/*
 * Renders the login screen under Robolectric's native graphics mode after starting BackendServer
 * on port 18089, then draws any dialog still showing over it on the same canvas. The combined
 * picture is written as a PNG, and the visible texts are printed. start draws the window first and
 * prints its texts, then dims the picture and paints the centred pop-up over it, and prints the
 * pop-up's texts. printTexts walks each view tree depth first.
 */
package com.selnolin.daddywashing_delivery;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command's example (README): starts the backend stand-in, opens the launcher in the
 * host, Robolectric, saves the screen as target/screen-login.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start(18089);
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view, so the PNG has the window's pixel size and the pop-up is later
        // drawn into the same bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen texts:");
        printTexts(screen);

        // ShadowDialog returns the most recent dialog even after it was dismissed, so isShowing
        // keeps a closed one out of the picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View popup = dialog.getWindow().getDecorView();
            // Dims what is already drawn with black at alpha 0x66, which is 102 of 255 or 40
            // percent, before the pop-up goes on top.
            canvas.drawColor(0x66000000);
            // Centres the pop-up. For example, a 1080-wide screen and an 800-wide pop-up shift it
            // right by (1080 - 800) / 2 = 140 pixels.
            canvas.translate((screen.getWidth() - popup.getWidth()) / 2f, (screen.getHeight() - popup.getHeight()) / 2f);
            popup.draw(canvas);
            System.out.println("Pop-up texts:");
            printTexts(popup);
        }
        File png = new File("target/screen-login.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Recurses depth first. A view that is not VISIBLE ends the walk for its whole subtree. A
     * TextView, including subclasses such as EditText and Button, is printed and its children are
     * not visited.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field is shown by its hint in brackets instead of its text.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            // A null hint concatenates to "[null]". That case is a field with neither text nor
            // hint, and it is skipped.
            if (!"[null]".equals(shown)) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
