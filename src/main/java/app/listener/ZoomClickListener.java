/*
 * Puts the blur screen into zoom mode. Brush painting is turned off, the parent layout is centred
 * and wraps its content, the zoom tab is highlighted and every tool panel is hidden.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class ZoomClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия на кнопку масштабирования
     */
    public final MainBlurActivity a;

    public ZoomClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // The blur-effect, brush and remove-blur tab handlers each turn painting back on with
        // enableBrushColors.
        a.brushView.disableBrushColors();
        a.brushView.invalidate();
        // Size wraps content instead of the bitmap size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The confirm-dialog handler later sets the parent back to the exact bitmap size.
        a.parentLayout.setLayoutParams(layoutParams);
        // This is a static flag; the other tab handlers clear it when their tab is picked.
        MainBlurActivity.zoomMode = true;
        a.setBlurIcons();
        a.zoomImage.setImageResource(R.drawable.zoom_3);
        a.tabLabel4.setTextColor(Color.parseColor("#3a3a3a"));
        a.brushSizeLayout.setVisibility(View.INVISIBLE);
        a.intensityLayout.setVisibility(View.INVISIBLE);
        a.buttonScrollLayout.setVisibility(View.INVISIBLE);
        a.runGarbageCollection();
    }
}
