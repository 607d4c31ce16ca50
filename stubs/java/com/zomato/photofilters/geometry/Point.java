/* Stands in for the photo-filter library's Point (a knot of a tone curve, x and y in 0..255). */
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
