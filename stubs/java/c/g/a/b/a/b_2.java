/* Stands in for the photo-filter library's colour-overlay sub-filter: adds depth times each colour
 * factor to that channel. */
package c.g.a.b.a;

public class b_2 extends SubFilter {
    public final int depth;
    public final float red, green, blue;

    public b_2(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + depth * red), clamp(((p >> 8) & 0xFF) + depth * green),
                    clamp((p & 0xFF) + depth * blue));
        }
    }
}
