// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

// VideoController: a() has video content, a(a_2) sets the video lifecycle callbacks
public class j {
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
    }

    // VideoLifecycleCallbacks: a() video ended
    public static abstract class a_2 {
        public void a() {
        }
    }
}
