/*
 * Closes the character-blur screen on a back tap by finishing the activity directly, not by going
 * through onBackPressed.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

public class CharacterBlurBackListener implements View.OnClickListener {
    /*
        Обратчик нажатия на назад
     */
    public final CharacterBlurActivity activity;

    public CharacterBlurBackListener(CharacterBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
