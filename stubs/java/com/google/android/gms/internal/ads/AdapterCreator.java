// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

// Adapter creator handed to the loader builder
public class Me {
}
