/*
 * On each click, three MainBlurActivity steps run in a fixed order: confirmReset, then
 * setBlurIcons, then runGarbageCollection.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

/**
 * The activity is held in a final field, so each listener serves one activity.
 */
public class ResetButtonClickListener implements View.OnClickListener {
    /*
        Обработчик сброса эффектов
     */
    public final MainBlurActivity a;

    public ResetButtonClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.confirmReset();
        // Clears every tab highlight once confirmReset returns.
        a.setBlurIcons();
        a.runGarbageCollection();
    }
}
