/* Stands in for the photo-filter library's Point (a knot of a tone curve, x and y in 0..255). */
package c.g.a.a;

public class a_2 {
    public float x;
    public float y;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
