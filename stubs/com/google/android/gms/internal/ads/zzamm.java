// Stand-in for the Google Mobile Ads SDK's shared state (zzdio, the one instance); nothing to start here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzamm {
    public static zzamm zzdio;

    public void zzd(Context context, String unused) {}
}
