package com.zaltalio.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, run by scripts/start.sh against the server replacement it starts: the launcher
 * (SplashActivity) on a first run (guide pages, then enter) and on a later one (the splash, then
 * straight to the main screen), printing each screen with its visible text, and saving the main
 * screen's home tab as target/start/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Override
    public void startServer() {
        // scripts/start.sh starts the server replacement beside the app (system property shop.server)
    }

    @Override
    public void stopServer() {
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        print("first run", splash);
        for (int page = 1; page < splash.guideImages.length; page++) {
            ((ViewPager) splash.findViewById(R.id.viewpager)).setCurrentItem(page);
            print("guide page " + (page + 1), splash);
        }
        click(splash, R.id.go_main);
        MainActivity main = startNext(splash, MainActivity.class);
        print("main screen, home tab", main);
        save(main, new File("target/start/main.png"));

        SplashActivity again = start(SplashActivity.class, new Intent());
        print("later run", again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        print("main screen, home tab", startNext(again, MainActivity.class));
    }

    private static void print(String step, Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + step + ")");
        System.out.println("   " + String.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file);
    }
}
