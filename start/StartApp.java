import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dorleno.android.App;
import com.dorleno.android.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the program here: the API server stand-in on 127.0.0.1 at the port of
 * R.string.api_base_url, then the app from its launcher (App, then SplashActivity, its permission
 * request answered) inside Robolectric, following each screen it opens; the screen it lands on is
 * drawn to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8080);
        try {
            App app = App.get();
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each screen that one opens is opened in turn, in the order they were started, the last on top.
            for (List<Intent> started = new ArrayList<>(); ; started.clear()) {
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    started.add(0, next);
                }
                if (started.isEmpty()) {
                    break;
                }
                for (Intent next : started) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Bitmap picture = Bitmap.createBitmap(screen.getWindow().getDecorView().getWidth(), screen.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
            screen.getWindow().getDecorView().draw(new android.graphics.Canvas(picture));
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app landed on " + screen.getClass().getSimpleName() + "; its screen is in " + png);
        } finally {
            server.stop();
        }
    }
}
