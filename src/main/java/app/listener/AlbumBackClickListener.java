/*
 * Passes a tap on the album screen's back button to the album activity's back handling.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;

public class AlbumBackClickListener implements View.OnClickListener {
    /*
        Обработчик кнопки go-back
     */
    public final MyAlbumActivity a;

    public AlbumBackClickListener(MyAlbumActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the activity's normal back behaviour applies.
        a.onBackPressed();
    }
}
