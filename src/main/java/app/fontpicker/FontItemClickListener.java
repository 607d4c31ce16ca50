/*
 * Applies the tapped font to the edit screen's text input and moves FontStyleAdapter's selection
 * to the tapped row. The typeface is also stored in the static FontSettings.typeface, so later
 * readers of that field see the same font.
 */
package app.fontpicker;

import android.graphics.Typeface;
import android.view.View;

import app.listener.EditActivityHolder;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

public class FontItemClickListener implements View.OnClickListener {
    public final FontStyleAdapter styleAdapter;
    public final int position;
    public final FontStyleAdapter.FontViewHolder holder;

    public FontItemClickListener(FontStyleAdapter fontStyleAdapter, int i, FontStyleAdapter.FontViewHolder fontViewHolder) {
        this.styleAdapter = fontStyleAdapter;
        this.position = i;
        this.holder = fontViewHolder;
    }

    public void onClick(View view) {
        // The adapter's listener must be an EditActivityHolder, or this cast throws.
        EditActivityHolder editActivityHolder = (EditActivityHolder) this.styleAdapter.listener;
        int itemPosition = this.position;
        Typeface typeface;
        // Position 0 stands for the default typeface. Other positions look up the same index in
        // the activity's fontFiles, not in the adapter's fontPaths, so both arrays must list fonts
        // in the same order.
        if (itemPosition == 0) {
            typeface = null;
        } else {
            typeface = Typeface.createFromAsset(editActivityHolder.activity.getAssets(), "fonts/" + editActivityHolder.activity.fontFiles[itemPosition]);
        }
        editActivityHolder.activity.textInput.setTypeface(typeface);
        FontSettings.typeface = typeface;
        // The selection uses the holder's current position, while the font above uses the index
        // captured at bind time.
        int adapterPosition = this.holder.getAdapterPosition();
        // Only a changed selection updates the index, redraws the old row,
        // and marks this title selected.
        if (styleAdapter.selectedIndex != adapterPosition) {
            int previousPos = styleAdapter.selectedIndex;
            styleAdapter.selectedIndex = adapterPosition;
            styleAdapter.notifyItemChanged(previousPos);
            FontStyleAdapter.getTitle(this.holder).setSelected(true);
        }
    }
}
