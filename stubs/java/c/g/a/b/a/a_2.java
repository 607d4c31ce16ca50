/* Stands in for the photo-filter library's brightness sub-filter: adds the value to red, green and blue. */
package c.g.a.b.a;

public class a_2 extends SubFilter {
    public final int brightness;

    public a_2(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + brightness), clamp(((p >> 8) & 0xFF) + brightness),
                    clamp((p & 0xFF) + brightness));
        }
    }
}
