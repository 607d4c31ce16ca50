package pridatia.dslrcamera.camera.ambitiousapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: a program that starts the app's launcher activity under Robolectric, lets its main
 * looper run for a while and prints the view tree. Robolectric only runs inside its JUnit runner,
 * so main() hands the nested class to JUnitCore. Activities the app starts (splash, then home) are started in turn.
 *   mvn -q test-compile exec:exec@run-app        (or: -Drun.seconds=5)
 *   screenshot (x86_64 only: needs Robolectric's native graphics):
 *   mvn -q test-compile exec:exec@run-app -Drun.graphics=NATIVE -Drun.screenshot=target/shot.png
 */
public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(pkg);
            if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest of " + pkg);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            System.out.println("starting " + cls.getName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
            long seconds = Long.getLong("run.seconds", 1);
            for (long i = 0; i < seconds * 10; i++) {           // run the main looper, 100 ms of fake time per step
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent next = shadowOf(c.get()).getNextStartedActivity();
                if (next != null) {                            // start what the app starts, as Android would
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> n = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    System.out.println("starting " + n.getName());
                    c = Robolectric.buildActivity(n, next).setup();
                }
            }
            View decor = c.get().getWindow().getDecorView();
            dump(decor, "");
            String shot = System.getProperty("run.screenshot", "");
            if (!shot.isEmpty()) {   // real pixels need -Drobolectric.graphicsMode=NATIVE (x86_64/mac/windows only)
                android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(
                        decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                decor.draw(new android.graphics.Canvas(b));
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
                    b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot written to " + shot);
            }
            c.pause().stop().destroy();
        }

        static void dump(View v, String indent) {
            String id = v.getId() == View.NO_ID ? "" : " id=" + v.getResources().getResourceEntryName(v.getId());
            System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight()
                    + (v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : ""));
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
