package app.listener;

import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;
import util.BitmapBlur;

public class ProgressFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Применение фильтра с уровнем из SeekBar
     */
    public final MainBlurActivity activity;

    public ProgressFilterSeekBarListener(MainBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Errors are only printed; the brush view keeps its shader.
        try {
            // Always filters the original bitmap at level progress, so successive changes replace each
            // other.
            activity.brushView.applyBlurShader(BitmapBlur.blur(activity.originalBitmap, progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
