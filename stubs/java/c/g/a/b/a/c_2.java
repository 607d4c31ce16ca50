/* Stands in for the photo-filter library's contrast sub-filter: stretches each channel away from the
 * middle grey by the factor. */
package c.g.a.b.a;

public class c_2 extends SubFilter {
    public final float contrast;

    public c_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, stretch((p >> 16) & 0xFF), stretch((p >> 8) & 0xFF), stretch(p & 0xFF));
        }
    }

    private int stretch(int channel) {
        return clamp(((channel / 255f - 0.5f) * contrast + 0.5f) * 255f);
    }
}
