/*
 * Drawable sticker that is also a StickerListener and hands each touch phase to its listener
 * field. It does nothing while listener is null. Swapping the listener changes how the same
 * sticker reacts, for example to DeleteStickerListener, which removes the sticker on touch up.
 */
package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public class ListeningDrawableSticker extends DrawableSticker implements StickerListener {

    public float centerX;
    public float centerY;
    public float extraRadius = 10.0f;
    public StickerListener listener;
    public int corner = 0;

    /**
     * corner is stored exactly as passed.
     */
    public ListeningDrawableSticker(Drawable drawable,int corner) {
        super(drawable);
        this.corner = corner;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchDown(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchMove(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchUp(stickerView, motionEvent);
        }
    }
}
