package app.listener;

import android.content.Intent;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

public class EditNavigateClickListener implements View.OnClickListener {
    /*
        Обработчик перехода на Edit Activity
     */
    public final CharacterBlurActivity a;

    public EditNavigateClickListener(CharacterBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // Captured before finish, while the frame layout is still attached.
        FontSettings.bitmap = FontSettings.captureBitmap(a.mainFrameLayout);
        a.startActivity(new Intent(a.getApplicationContext(), EditActivity.class));
        a.finish();
        // The interstitial is asked for after finish is requested; finish does not stop this method.
        SplashActivity.showInterstitialAd();
    }
}
