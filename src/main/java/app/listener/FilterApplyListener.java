/*
 * Shows the filter chosen in FilterAdapter on the edit screen's frame image, built from
 * EditActivity.getSourceBitmap at each selection.
 */
package app.listener;

import android.graphics.Bitmap;

import app.filterpicker.FilterAdapter;
import app.model.ItemState;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class FilterApplyListener implements FilterAdapter.FilterChangeListener {

    public final EditActivity activity;

    public FilterApplyListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onFilterSelected(ItemState filter, int position) {

        try {
            // Position 0 shows the unfiltered source image
            if (position == 0) {
                activity.frameImage.setImageBitmap(EditActivity.getSourceBitmap(activity));
            } else {
                // The filter receives a mutable ARGB_8888 copy, never the source bitmap itself, so
                // picking position 0 afterwards can still show the original.
                activity.frameImage.setImageBitmap(filter.processFilter(EditActivity.getSourceBitmap(activity).copy(Bitmap.Config.ARGB_8888, true)));
            }
        } catch (Exception exception) {
            // Failures are only logged; setImageBitmap is then skipped and the view keeps its
            // previous image.
            exception.printStackTrace();
        }
    }
}
