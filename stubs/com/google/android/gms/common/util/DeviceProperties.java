// Stand-in for the Google Mobile Ads SDK's log helpers (zzc error, zzd warning, zzfc info).
package com.google.android.gms.common.util;

import android.util.Log;

public class DeviceProperties {
    private static final String TAG = "Ads";
    public static void zzc(String message, Throwable e) { Log.e(TAG, message, e); }
    public static void zzd(String message, Throwable e) { Log.w(TAG, message, e); }
    public static void zzfc(String message) { Log.i(TAG, message); }
}
