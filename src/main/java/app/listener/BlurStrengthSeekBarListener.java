/*
 * Each move of the slider blurs the untouched original image again at the slider's level and hands
 * the result to the drawing view's shader. This way the view shows the strength just picked.
 */
package app.listener;

import android.widget.SeekBar;

import app.filter.FilterProcessor;
import app.filter.effect.ImageBlurEffect;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurStrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /*
        Применение размытия с уровнем из SeekBar
     */
    public final MainBlurActivity a;

    public BlurStrengthSeekBarListener(MainBlurActivity a) {
        this.a = a;
    }

    /**
     * Runs for every change, user or programmatic, since fromUser is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // A fresh processor is built on every change and stored on the activity in place of
            // the last one. The source is always originalBitmap, so levels replace each other and
            // never stack.
            a.filterProcessor = new FilterProcessor(a.context);
            a.filterProcessor.setSourceBitmap(a.originalBitmap);
            ImageBlurEffect imageBlurEffect = new ImageBlurEffect();
            imageBlurEffect.setBlurLevel(progress);
            a.filterProcessor.filter = imageBlurEffect;
            a.filterProcessor.renderer.setFilter(a.filterProcessor.filter);
            // process must run before getResult is read. Any exception skips applyBlurShader, so
            // the view stays as it was, and the error is only printed.
            a.filterProcessor.process();
            a.brushView.applyBlurShader(a.filterProcessor.getResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
