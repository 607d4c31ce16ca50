/*
 * On confirmation, removes the current drawing view and builds a fresh one from cachedBitmap, with
 * originalBitmap as its shader source. The new view takes its offset and brush size from the two
 * seek bars, so it matches the controls. Afterwards every tool panel is hidden, zoom mode is
 * turned off and the remove-blur tab returns to its unselected look.
 */
package app.listener;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.signature.SignatureView;
import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurConfirmDialogListener implements DialogInterface.OnClickListener {
    /*
        Обработчик подтверждения в диалоге
    */
    public final MainBlurActivity a;

    public BlurConfirmDialogListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /*
            1) Удаляем все View с parentLayout
            2) Создаём новый SignatureView по размеру blurredBitmap и добавляем его к parentLayout
            3) Накладываем исходное изображение
            4) Настраиваем размеры parentLayout
            5) Восстанавливаем смещение и размер кисти из SeekBar
            6) Скрываем панели и обновляем иконки
         */
        a.parentLayout.removeAllViews();
        // The fresh view replaces the old one in a.brushView, so every later listener acts on the
        // rebuilt surface.
        a.brushView = new SignatureView(a.getApplicationContext(), a.cachedBitmap, a.cachedBitmap.getHeight(), a.cachedBitmap.getWidth());
        a.parentLayout.addView(a.brushView);
        a.brushView.applyBlurShader(a.originalBitmap);
        // Sizes the parent to exactly the bitmap's pixel size and centres it, replacing the
        // wrap-content layout that the zoom handler sets.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(a.cachedBitmap.getWidth(), a.cachedBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        a.parentLayout.setLayoutParams(params);
        // Uses the same mapping as OffsetSeekBarListener: progress 0 gives an offset of 50, and
        // progress 30 gives 80.
        a.offsetDistance = a.distanceSeekBar.getProgress() + 50;
        a.brushView.setOffsetDistanceSize(a.offsetDistance);
        // Reads the size back from the slider so the rebuilt view matches it.
        a.brushSize = a.brushSizeSeekBar.getProgress();
        a.brushView.setBrushSize(a.brushSize);
        a.resetIconTints();
        a.intensityLayout.setVisibility(View.INVISIBLE);
        a.brushSizeLayout.setVisibility(View.INVISIBLE);
        a.buttonScrollLayout.setVisibility(View.INVISIBLE);
        // This is a static flag, so clearing it here affects every reader of
        // MainBlurActivity.zoomMode.
        MainBlurActivity.zoomMode = false;
        a.removeBlurImage.setImageResource(R.drawable.unblur);
        a.tabLabel2.setTextColor(Color.parseColor("#3a3a3a"));
    }
}
