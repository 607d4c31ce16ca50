/*
 * Receives each sticker event from StickerView (add, click, delete, end of drag or zoom,
 * touch-down and flip) and takes no action for any of them, while holding the EditActivity it was
 * created for. Each callback gets the Sticker the event concerns, so behavior can be added per
 * event in its method.
 */
package app.listener;

import app.sticker.Sticker;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public class StickerEventListener implements StickerView.OnStickerEventListener {

    public final EditActivity activity;

    public StickerEventListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerClicked(Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }
}
