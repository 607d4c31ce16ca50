/*
 * Adds the sticker picked in the sticker grid to the edit screen, then closes the sticker dialog.
 */
package app.listener;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditPresetClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;

    public EditPresetClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped position indexes EditActivity.getStickerIds, so the grid must show stickers in
     * that list's order; for example, position 2 loads the third id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
            Обработчик выбора элемента в диалоге стикеров
         */
        Drawable drawable = ContextCompat.getDrawable(activity.getApplicationContext(), EditActivity.getStickerIds(activity).get(position));
        EditActivity.addDrawableSticker(activity, drawable);
        // The dialog is dismissed only after the sticker has been added.
        activity.stickerDialog.dismiss();
    }
}
