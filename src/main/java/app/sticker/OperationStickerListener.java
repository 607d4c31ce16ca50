/*
 * Touch handler that transforms the StickerView's current sticker while the finger moves. When the
 * gesture ends, it reports the current sticker to the view's operation listener.
 */
package app.sticker;

import android.view.MotionEvent;

import app.listener.StickerEventListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public class OperationStickerListener implements StickerListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.transformCurrentSticker(motionEvent);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        // The listener is only cast and called when set, and it must be a StickerEventListener.
        if (stickerView.getOnStickerOperationListener() != null) {
            ((StickerEventListener) stickerView.getOnStickerOperationListener()).onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
