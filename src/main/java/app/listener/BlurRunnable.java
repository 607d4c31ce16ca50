package app.listener;

import android.graphics.Bitmap;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurRunnable implements Runnable {
    /*
        Отложенная часть обработки нажатия из BlurDoneClickListener
    */
    public final BlurDoneClickListener task;

    public BlurRunnable(BlurDoneClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        /*
            1) Отключаем отрисовку кисти
            2) Получаем растровый объект - результат обработки
            3) Передаём полученный Bitmap в активити
            4) Скрываем диалог ожидания
         */
        task.a.brushView.disableBrushColors();
        // Runs on the main thread 250 ms after the click, once the wait dialog is up.
        Bitmap bitmap = task.a.brushView.createSignatureBitmap();
        MainBlurActivity.forwardBitmap(task.a, bitmap);
        // The dialog closes only after the bitmap is forwarded.
        task.a.progressDialog.dismiss();
    }
}
