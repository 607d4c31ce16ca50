/*
 * Captures a StickerView, a sticker and an action code so that applyStickerAction runs with them
 * later, when run is invoked.
 */
package app.sticker;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;

public class StickerActionRunnable implements Runnable {
    public final int action;
    public final Sticker sticker;
    public final StickerView view;

    public StickerActionRunnable(StickerView stickerView, Sticker sticker2, int i) {
        this.view = stickerView;
        this.sticker = sticker2;
        this.action = i;
    }

    public void run() {
        this.view.applyStickerAction(this.sticker, this.action);
    }
}
