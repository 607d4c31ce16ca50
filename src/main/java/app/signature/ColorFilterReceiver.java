/*
 * Applies a tint filter to a MaskShapeView's paint when a broadcast arrives. The boolean extra
 * "pos" chooses between a SRC_ATOP filter and a CLEAR filter, and the view is then invalidated so
 * its next draw uses the new filter.
 */
package app.signature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class ColorFilterReceiver extends BroadcastReceiver {
    public final MaskShapeView view;

    public ColorFilterReceiver(MaskShapeView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "pos" extra counts as true, so the tinted branch runs.
        this.view.showOverlay = intent.getBooleanExtra("pos", true);
        if (this.view.showOverlay) {
            System.out.println(new StringBuilder().append("Value ").append(this.view.showOverlay).toString());
            if (this.view.color != 0) {
                this.view.tintPaint.setColorFilter(new PorterDuffColorFilter(this.view.color, PorterDuff.Mode.SRC_ATOP));
            } else {
                Paint tintPaint = this.view.tintPaint;
                tintPaint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
            }
        } else if (!this.view.showOverlay){
            System.out.println(new StringBuilder().append("Value ").append(this.view.showOverlay).toString());
            // CLEAR mode discards the paint's colors whatever the filter color is.
            this.view.tintPaint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.CLEAR));

        }
        this.view.invalidate();
    }
}
