// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

import java.util.List;

import c.d.b.a.a.b.b_2;
import c.d.b.a.a.b.f_2;

// A loaded native app-install ad: a_5 its texts, b its images, c its icon
public abstract class db extends f_2 {
    public AdTexts a_5;
    public List<b_2.b_3> b;
    public Ra c;
}
