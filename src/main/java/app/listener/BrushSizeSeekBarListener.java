/*
 * Keeps the activity's brushSize field and the drawing view's brush size equal to the slider
 * position.
 */
package app.listener;

import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Изменение размера кисти
     */
    public final MainBlurActivity a;

    public BrushSizeSeekBarListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the raw progress with no offset added, unlike the offset slider, so progress 0
        // gives a brush size of 0.
        a.brushSize = progress;
        a.brushView.setBrushSize(a.brushSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
