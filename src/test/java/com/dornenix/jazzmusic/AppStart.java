package com.dornenix.jazzmusic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the stand-in server and the app from its launcher, runs until the
 * dashboard's home feed shows, prints the text on screen and saves a screenshot to target/screenshot.png.
 * It asserts nothing (run it with -Dtest=AppStart; it is not part of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws IOException {
        Activity dashboard = startApp();
        View content = dashboard.findViewById(R.id.userContentContainer);
        waitUntil(() -> content != null && ((android.view.ViewGroup) content).getChildCount() > 0);
        View root = dashboard.getWindow().getDecorView();
        System.out.println("== Text on screen:");
        for (String text : textOnScreen(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/screenshot.png");
    }
}
