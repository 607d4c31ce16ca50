/*
 * Passes a tap on the blur screen's back button to the blur activity's back handling.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurBackClickListener implements View.OnClickListener {
    /*
        Обработчик кнопки назад
     */
    public final MainBlurActivity a;

    public BlurBackClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the activity's normal back behaviour applies.
        a.onBackPressed();
    }
}
