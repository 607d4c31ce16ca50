/*
 * Selects the remove-blur tab. It turns painting back on, leaves zoom mode, highlights the tab,
 * hides all three panels and sets the shader source back to the original image.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class UnblurClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия RemoveBlur
     */
    public final MainBlurActivity a;

    public UnblurClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.brushView.enableBrushColors();
        a.brushView.invalidate();
        MainBlurActivity.zoomMode = false;
        a.setBlurIcons();
        a.removeBlurImage.setImageResource(R.drawable.unblur);
        a.tabLabel2.setTextColor(Color.parseColor("#3a3a3a"));
        a.intensityLayout.setVisibility(View.INVISIBLE);
        a.buttonScrollLayout.setVisibility(View.INVISIBLE);
        a.brushSizeLayout.setVisibility(View.INVISIBLE);
        // This replaces any filtered image set by the sliders with the unfiltered originalBitmap.
        a.brushView.applyBlurShader(a.originalBitmap);
        a.runGarbageCollection();
    }
}
