package app.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo filter: its sub-filters run on the picture in the order they were added. Without
 * sub-filters the picture is returned as it is.
 */
public class ItemState {
    public List<SubFilter> subFilters = new ArrayList<>();

    public ItemState() {
    }

    /**
     * The name is not kept: nothing reads it.
     */
    public ItemState(String name) {
    }

    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter subFilter : subFilters) {
            bitmap = subFilter.process(bitmap);
        }
        return bitmap;
    }
}
