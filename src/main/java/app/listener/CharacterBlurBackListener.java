package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

public class CharacterBlurBackListener implements View.OnClickListener {
    /*
        Обратчик нажатия на назад
     */
    public final CharacterBlurActivity a;

    public CharacterBlurBackListener(CharacterBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity directly rather than going through back handling.
        a.finish();
    }
}
