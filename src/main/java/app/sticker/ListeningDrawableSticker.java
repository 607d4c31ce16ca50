package app.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

/**
 * Drawable sticker that forwards every touch callback to listener; while listener is null, events
 * are dropped.
 */
public class ListeningDrawableSticker extends DrawableSticker implements StickerListener {

    public float downX;
    public float downY;
    public float minScale = 10.0f;
    public StickerListener listener;
    public int alpha = 0;

    /**
     * alpha is stored exactly as passed.
     */
    public ListeningDrawableSticker(Drawable drawable,int alpha) {
        super(drawable);
        this.alpha = alpha;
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
