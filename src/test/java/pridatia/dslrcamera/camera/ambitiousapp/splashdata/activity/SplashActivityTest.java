/*
 * Runs the app's launch path under Robolectric. The package's launch intent must name
 * SplashActivity. After five seconds of simulated time, the splash must have started FirstActivity
 * and be finishing. FirstActivity, built from that intent, must show five buttons, each with a
 * click listener.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pridatia.dslrcamera.camera.ambitiousapp.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherHandsOverToHomeWithItsButtons() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The main looper only runs posted work when it is idled. Five seconds of simulated clock
        // must cover any delay SplashActivity posts before it starts FirstActivity, or next is
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is false if this view or any ancestor is hidden or detached, so the check also
        // covers the layouts that hold each button.
        for (int id : new int[] {R.id.start, R.id.ic_camera, R.id.mycreation, R.id.overflow, R.id.moredata}) {
            assertTrue(home.findViewById(id).isShown());
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }
}
