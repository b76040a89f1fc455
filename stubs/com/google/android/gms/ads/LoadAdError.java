// Stand-in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The only error here: there is no ad server, so no ad is filled. */
    public static final int NO_FILL = 3;
    public final int code;
    public LoadAdError(int code) { this.code = code; }
}
