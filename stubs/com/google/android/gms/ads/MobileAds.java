// Stand-in for Google Mobile Ads' MobileAds: the request configuration is kept for the process.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzyv;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) { zzyv.zzqt().zzckb = configuration; }
}
