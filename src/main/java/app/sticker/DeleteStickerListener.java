/*
 * Touch handler that removes the StickerView's current sticker when the gesture ends. The down and
 * move phases do nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public class DeleteStickerListener implements StickerListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }
}
