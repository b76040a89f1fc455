// Stand-in for the Google Mobile Ads SDK's flags: zzcud, "initialization functionality available", is on.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzaat {
    public static final zzaat zzcud = new zzaat(true);
    final boolean value;

    zzaat(boolean value) { this.value = value; }

    public static void initialize(Context context) {}
}
