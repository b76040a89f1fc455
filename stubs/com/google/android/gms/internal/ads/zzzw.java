// Stand-in for the Google Mobile Ads SDK's request configuration parcel.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class zzzw {
    public zzzw(RequestConfiguration configuration) {}
}
