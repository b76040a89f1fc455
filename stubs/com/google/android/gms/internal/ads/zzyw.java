// Stand-in for the Google Mobile Ads SDK's status while initialization is unavailable.
package com.google.android.gms.internal.ads;

public class zzyw {
    public zzyw(zzyv settings) {}
}
