/*
 * Base for stickers that keep their placement in a Matrix and report their own width and height.
 * Subclasses supply the size and the drawing. fillBounds turns the size into four corner points
 * according to the flip flags, and contains and getMappedCenter push points through the matrix for
 * hit tests and for finding the centre. The float arrays are shared scratch buffers that each call
 * overwrites.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Base class for stickers drawn through a transformation matrix.
 */
public abstract class Sticker {
    /**
     * Maps sticker-local coordinates, with (0,0) at the top-left of the content, to view
     * coordinates.
     */
    public final Matrix matrix = new Matrix();
    public final RectF mappedRect = new RectF();
    public final float[] mappedPoint = new float[2];
    public final float[] mappedBounds = new float[8];
    public final float[] bounds = new float[8];
    public final float[] unitBounds = new float[8];
    /**
     * Scratch buffer for getMatrixValue, overwritten on every call.
     */
    public final float[] matrixValues = new float[9];
    public boolean flippedVertically;
    public boolean flippedHorizontally;

    /**
     * Hit test for a point in view coordinates (point needs at least two floats). The sticker
     * corners and the point are rotated back by the sticker's angle, so an axis-aligned box test
     * works.
     */
    public boolean contains(float[] point) {
        // Corners go from local space, through the matrix into view space, then through unrotate,
        // which leaves an axis-aligned box that the unrotated point can be tested against.
        Matrix unrotate = new Matrix();
        // The angle is -atan2(value 1, value 0) in degrees. For a 30 degree rotation the values
        // are -0.5 and 0.866, giving 30, so unrotate rotates by -30.
        unrotate.setRotate(-((float) Math.toDegrees(-Math.atan2(getMatrixValue(this.matrix, 1), getMatrixValue(this.matrix, 0)))));
        fillBounds(this.unitBounds);
        this.matrix.mapPoints(this.bounds, this.unitBounds);
        unrotate.mapPoints(this.mappedBounds, this.bounds);
        unrotate.mapPoints(this.mappedPoint, point);
        RectF rectF = this.mappedRect;
        float[] fArr2 = this.mappedBounds;
        // Starting from positive and negative infinity lets the first corner set all four edges.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < fArr2.length; i += 2) {
            // Rounding to one decimal absorbs float noise from the rotation: 12.34 becomes 123.4,
            // rounds to 123, and gives 12.3.
            float round = ((float) Math.round(fArr2[i - 1] * 10.0f)) / 10.0f;
            float round2 = ((float) Math.round(fArr2[i] * 10.0f)) / 10.0f;
            rectF.left = round < rectF.left ? round : rectF.left;
            rectF.top = round2 < rectF.top ? round2 : rectF.top;
            rectF.right = round > rectF.right ? round : rectF.right;
            rectF.bottom = round2 > rectF.bottom ? round2 : rectF.bottom;
        }
        rectF.sort();
        // RectF.contains counts the left and top edges as inside but not the right and bottom
        // edges.
        return rectF.contains(this.mappedPoint[0], this.mappedPoint[1]);
    }

    /**
     * Writes the unmapped centre into srcArr, maps it through the matrix into dstArr, and copies
     * the result back into pointF; both arrays need two floats. For a 200 by 100 sticker moved by
     * (30, 40), the centre (100, 50) becomes (130, 90).
     */
    public void getMappedCenter(PointF pointF, float[] dstArr, float[] srcArr) {
        fillCenter(pointF);
        srcArr[0] = pointF.x;
        srcArr[1] = pointF.y;
        this.matrix.mapPoints(dstArr, srcArr);
        pointF.set(dstArr[0], dstArr[1]);
    }

    /**
     * Matrix values are a row-major 3x3, so index 0 is the x scale and index 1 the x skew.
     */
    public float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    public  abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public void fillCenter(PointF center) {
        // Float division keeps half pixels, so a width of 101 gives 50.5.
        center.set(getWidth() / 2.0f, getHeight2() / 2.0f);
    }

    public abstract int getHeight2();

    /**
     * Fills four (x, y) pairs in the order top-left, top-right, bottom-left, bottom-right for the
     * unflipped case. A horizontal flip swaps the x values between left and right, and a vertical
     * flip swaps the y values between top and bottom.
     */
    public void fillBounds(float[] fArr) {
        if (!this.flippedHorizontally) {
            if (!this.flippedVertically) {
                fArr[0] = 0.0f;
                fArr[1] = 0.0f;
                fArr[2] = (float) getWidth();
                fArr[3] = 0.0f;
                fArr[4] = 0.0f;
                fArr[5] = (float) getHeight2();
                fArr[6] = (float) getWidth();
                fArr[7] = (float) getHeight2();
            } else {
                fArr[0] = 0.0f;
                fArr[1] = (float) getHeight2();
                fArr[2] = (float) getWidth();
                fArr[3] = (float) getHeight2();
                fArr[4] = 0.0f;
                fArr[5] = 0.0f;
                fArr[6] = (float) getWidth();
                fArr[7] = 0.0f;
            }
        } else if (!this.flippedVertically) {
            fArr[0] = (float) getWidth();
            fArr[1] = 0.0f;
            fArr[2] = 0.0f;
            fArr[3] = 0.0f;
            fArr[4] = (float) getWidth();
            fArr[5] = (float) getHeight2();
            fArr[6] = 0.0f;
            fArr[7] = (float) getHeight2();
        } else {
            fArr[0] = (float) getWidth();
            fArr[1] = (float) getHeight2();
            fArr[2] = 0.0f;
            fArr[3] = (float) getHeight2();
            fArr[4] = (float) getWidth();
            fArr[5] = 0.0f;
            fArr[6] = 0.0f;
            fArr[7] = 0.0f;
        }
    }

    public abstract int getWidth();
}
