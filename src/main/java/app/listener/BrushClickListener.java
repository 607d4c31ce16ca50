/*
 * Selects the brush tab. It turns painting back on, leaves zoom mode, highlights the tab and
 * toggles the brush-size panel while hiding the intensity and effect panels.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BrushClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия на Brush
     */
    public final MainBlurActivity a;

    public BrushClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.brushView.enableBrushColors();
        a.brushView.invalidate();
        MainBlurActivity.zoomMode = false;
        a.setBlurIcons();
        a.unblurImage.setImageResource(R.drawable.brush);
        a.tabLabel3.setTextColor(Color.parseColor("#3a3a3a"));
        a.intensityLayout.setVisibility(View.INVISIBLE);
        // A repeat tap while the size panel is open hides it and calls setBlurIcons again, after
        // this tab's icon has been set.
        if(a.brushSizeLayout.getVisibility() == View.INVISIBLE)
            a.brushSizeLayout.setVisibility(View.VISIBLE);
        else {
            a.brushSizeLayout.setVisibility(View.INVISIBLE);
            a.setBlurIcons();
        }
        a.buttonScrollLayout.setVisibility(View.INVISIBLE);
        a.runGarbageCollection();
    }
}
