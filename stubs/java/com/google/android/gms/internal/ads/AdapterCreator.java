// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

// Adapter creator handed to the loader builder
public class AdapterCreator {
}
