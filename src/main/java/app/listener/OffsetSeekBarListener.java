/*
 * Maps the offset slider to the brush's offset distance and passes it to the drawing view.
 */
package app.listener;

import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Изменение смещения кисти
     */
    public final MainBlurActivity a;

    public OffsetSeekBarListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset never goes below 50: progress 0 gives 50 and progress 100 gives 150. The
        // confirm-dialog handler uses the same formula.
        a.offsetDistance = progress + 50;
        a.brushView.setOffsetDistanceSize(a.offsetDistance);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
