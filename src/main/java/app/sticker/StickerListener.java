/*
 * Callbacks for the down, move and up phases of a touch on a sticker, each given the StickerView
 * and the event.
 */
package app.sticker;

import android.view.MotionEvent;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public interface StickerListener {
    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);

    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);
}
