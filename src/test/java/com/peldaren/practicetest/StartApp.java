/*
 * Renders the launch screen off-device so it can be looked at: Main2Activity is built, made
 * visible, laid out on a 1080×1920 frame and drawn into a bitmap. The bitmap is saved as a PNG,
 * and printTexts then walks the view tree and prints the text of each visible TextView.
 */
package com.peldaren.practicetest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.practicetest.Activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches Main2Activity as the launcher would, writes a picture of the screen to
 * target/screens/Main2Activity.png and prints the texts on it. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // visible() attaches the window, which the decor view needs before it can be measured and
        // drawn.
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // Both specs are EXACTLY, so the layout is forced to the bitmap's size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/screens/Main2Activity.png");
        // Creates target/screens if it is missing; FileOutputStream does not create directories.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main2Activity: picture in " + picture.getPath());
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so texts on hidden tabs or dialogs
        // are left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so texts print in the order of the view tree rather than their order on
            // screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
