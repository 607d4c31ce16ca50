package tmpcb;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterBlurShotTest {
  @Test public void t() throws Exception {
    int w=120,h=90; int[] px=new int[w*h];
    for(int i=0;i<px.length;i++){int x=i%w,y=i/w; px[i]=0xFF000000|((x*2)<<16)|((y*2)<<8)|(((x/10+y/10)%2)*255);}
    Bitmap b=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888); b.setPixels(px,0,w,0,0,w,h);
    BlurSettings.originalBitmap=b; org.robolectric.RuntimeEnvironment.setQualifiers("w760dp-h1000dp");
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    CharacterBlurActivity a = Robolectric.buildActivity(CharacterBlurActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    shot(a, "/tmp/cb_shot1.png");
    a.blurLevelImageView.performClick();
    a.blurListView.performItemClick(a.blurListView.getChildAt(1), 1, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    shot(a, "/tmp/cb_shot2.png");
  }
  void shot(CharacterBlurActivity a, String f) throws Exception {
    View d=a.getWindow().getDecorView();
    Bitmap s=Bitmap.createBitmap(d.getWidth(),d.getHeight(),Bitmap.Config.ARGB_8888);
    d.draw(new android.graphics.Canvas(s));
    try(FileOutputStream o=new FileOutputStream(f)){s.compress(Bitmap.CompressFormat.PNG,100,o);}
  }
}
