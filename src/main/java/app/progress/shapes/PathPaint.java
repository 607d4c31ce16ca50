/*
 * Pairs a path with a paint that fills it with one antialiased solid color at a chosen alpha; both
 * fields are public, so callers can swap or retune them later.
 */
package app.progress.shapes;

import android.graphics.Paint;
import android.graphics.Path;

public class PathPaint {
    public Path path;
    public Paint paint;

    public PathPaint(Path path, int color, int alpha) {
        this.path = path;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        // Alpha must come after setColor, because setColor also sets the alpha from the color's
        // top byte and would overwrite an earlier setAlpha.
        this.paint.setAlpha(alpha);
        this.paint.setStrokeWidth(0.0f);
    }
}
