/* Stands in for the photo-filter library's ToneCurveSubFilter: a smooth curve through the given
 * points maps every channel value; the rgb curve runs on all three channels first, then the red,
 * green and blue curves on their own channel. A null point array leaves its channels as they are. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ToneCurveSubFilter extends SubFilter {
    public final int[] rgbCurve, redCurve, greenCurve, blueCurve;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        rgbCurve = curve(rgb);
        redCurve = curve(red);
        greenCurve = curve(green);
        blueCurve = curve(blue);
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, redCurve[rgbCurve[(p >> 16) & 0xFF]], greenCurve[rgbCurve[(p >> 8) & 0xFF]],
                    blueCurve[rgbCurve[p & 0xFF]]);
        }
    }

    /**
     * Lookup table of 256 values along the natural cubic spline through the points (x rising).
     */
    static int[] curve(Point[] points) {
        int[] table = new int[256];
        if (points == null) {
            for (int x = 0; x < 256; x++) {
                table[x] = x;
            }
            return table;
        }
        int n = points.length;
        // Second derivatives at the points, from the tridiagonal system of the natural spline.
        double[] second = new double[n];
        double[] temp = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double left = points[i].x - points[i - 1].x, right = points[i + 1].x - points[i].x;
            double sig = left / (left + right);
            double p = sig * second[i - 1] + 2;
            second[i] = (sig - 1) / p;
            double slopes = (points[i + 1].y - points[i].y) / right - (points[i].y - points[i - 1].y) / left;
            temp[i] = (6 * slopes / (left + right) - sig * temp[i - 1]) / p;
        }
        second[n - 1] = 0;
        for (int i = n - 2; i >= 0; i--) {
            second[i] = second[i] * second[i + 1] + temp[i];
        }
        int k = 0;
        for (int x = 0; x < 256; x++) {
            if (x <= points[0].x) {
                table[x] = clamp(points[0].y);
                continue;
            }
            if (x >= points[n - 1].x) {
                table[x] = clamp(points[n - 1].y);
                continue;
            }
            while (x > points[k + 1].x) {
                k++;
            }
            double h = points[k + 1].x - points[k].x;
            double a = (points[k + 1].x - x) / h, b = (x - points[k].x) / h;
            double y = a * points[k].y + b * points[k + 1].y
                    + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6;
            table[x] = clamp((float) y);
        }
        return table;
    }
}
