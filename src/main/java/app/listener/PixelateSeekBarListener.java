/*
 * Each move of the slider pixelates the original image at the slider's level and hands the result
 * to the drawing view's shader.
 */
package app.listener;

import android.widget.SeekBar;

import app.imagefilter.ImageFilters;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class PixelateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Пикселизация с уровнем из SeekBar
     */
    public final MainBlurActivity a;

    public PixelateSeekBarListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The source is always originalBitmap, so each level replaces the last. Unlike the
            // blur and mosaic sliders, nothing is stored on the activity here.
            a.brushView.applyBlurShader(
                    ImageFilters.apply(
                            a.originalBitmap,
                            ImageFilters.FilterType.PIXELATE,
                            progress
                    )
            );
        } catch (Exception e) {
            // Any exception is only printed, and the shader stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
