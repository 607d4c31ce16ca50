package pridatia.dslrcamera.camera.ambitiousapp.appdata.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal row of adapter views that scrolls sideways; a tap on an item reaches the
 * OnItemClickListener with that item's position.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
