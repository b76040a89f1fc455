// Stand-in for the Google Mobile Ads SDK's initialization callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzyu {
    public zzyu(zzyv settings, Context context) {}
}
