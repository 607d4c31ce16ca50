/*
 * Selects the blur-effect tab. It turns brush painting back on, leaves zoom mode, highlights this
 * tab and toggles the panel of effect buttons while hiding the other panels.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurEffectClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия на кнопку эффекта размытия
     */
    public final MainBlurActivity a;

    public BlurEffectClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // Painting is switched back on here because the zoom handler turns brush colours off.
        a.brushView.enableBrushColors();
        a.brushView.invalidate();
        MainBlurActivity.zoomMode = false;
        a.setBlurIcons();
        a.blurImage.setImageResource(R.drawable.blureffect1);
        a.tabLabel1.setTextColor(Color.parseColor("#3a3a3a"));
        a.brushSizeLayout.setVisibility(View.INVISIBLE);
        // A repeat tap while the panel is open hides it again and calls setBlurIcons a second
        // time, after this tab's icon has been set.
        if(a.buttonScrollLayout.getVisibility()==View.INVISIBLE)
            a.buttonScrollLayout.setVisibility(View.VISIBLE);
        else {
            a.buttonScrollLayout.setVisibility(View.INVISIBLE);
            a.setBlurIcons();
        }
        a.intensityLayout.setVisibility(View.INVISIBLE);
        a.runGarbageCollection();
    }
}
