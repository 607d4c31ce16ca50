// Stands in for GeometricProgressView (net.bohush.geometricprogressview), which no registry here
// serves. The app's app.progress.shapes listeners only hold it and redraw it (invalidate), and no
// screen shows it, so it is a plain view.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GeometricProgressView extends View {

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
