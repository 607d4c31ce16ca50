/*
 * Each move of the slider makes a mosaic version of the original image at the slider's level and
 * hands it to the drawing view's shader.
 */
package app.listener;

import android.widget.SeekBar;

import app.filter.FilterProcessor;
import app.filter.effect.MosaicFilter;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class MosaicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Применение мозаики с уровнем из SeekBar
     */
    public final MainBlurActivity a;

    public MosaicSeekBarListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // A new processor is built for each change and stored on the activity. Because it
            // always starts from originalBitmap, levels replace each other and never stack.
            a.filterProcessor = new FilterProcessor(a.context);
            a.filterProcessor.setSourceBitmap(a.originalBitmap);
            MosaicFilter mosaicFilter = new MosaicFilter();
            mosaicFilter.setLevel(progress);
            a.filterProcessor.filter = mosaicFilter;
            // This is the same pipeline as the blur-strength slider, with MosaicFilter in place of
            // the blur effect.
            a.filterProcessor.renderer.setFilter(a.filterProcessor.filter);
            a.filterProcessor.process();
            a.brushView.applyBlurShader(a.filterProcessor.getResult());
        } catch (Exception e) {
            // Failures are only printed, and applyBlurShader is skipped, so the view keeps the
            // shader it had.
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
