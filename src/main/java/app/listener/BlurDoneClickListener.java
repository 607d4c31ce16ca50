/*
 * Shows a modal wait dialog, then runs the bitmap export in BlurRunnable a quarter second later.
 */
package app.listener;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurDoneClickListener implements View.OnClickListener {
    /*
        Показывает диалог ожидания и запускает BlurRunnable с задержкой
     */
    public final MainBlurActivity a;

    public BlurDoneClickListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View view) {
        a.progressDialog = ProgressDialog.show(a, "Please wait", "Image is Working...");
        // The Handler binds to the current thread's looper, so the delayed task runs on the UI
        // thread after the 250 ms gap, once the dialog has had a chance to be drawn.
        Handler handler = new Handler();
        handler.postDelayed(new BlurRunnable(this), 250);
    }
}
