package app.ui.listeners;

import c.d.b.a.a.b_2;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

public class SplashAdListener extends b_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // c.d.b.a.a.b_2
    public void e() {
    }

    @Override // c.d.b.a.a.b_2
    public void d() {
    }

    /**
     * Only a() reacts, by handing control to SplashActivity.proceed. e() and d() do nothing.
     */
    @Override // c.d.b.a.a.b_2
    public void a() {
        SplashActivity.proceed(this.activity);
    }
}
