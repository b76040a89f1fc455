// Stand-in for Google Mobile Ads' MobileAds: no ad SDK runs, so initialize only records that it was called; the
// request configuration is kept for the process.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) { initialized = true; }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
}
