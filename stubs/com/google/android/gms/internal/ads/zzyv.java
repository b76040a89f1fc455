// Stand-in for the Google Mobile Ads SDK's settings of the process (zzqt() gives the one instance): zzxi tells that
// the SDK was initialized, zzcjz is the ads service, made by zzg, zzckb the request configuration. No ad SDK runs.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;

public class zzyv {
    private static final zzyv instance = new zzyv();

    public final Object lock = new Object();
    public boolean zzxi;
    public Service zzcjz;
    public RequestConfiguration zzckb = new RequestConfiguration.Builder().build();
    public zzyw zzckc;

    public static zzyv zzqt() { return instance; }

    public void zzg(Context context) { if (zzcjz == null) zzcjz = new Service(); }

    public String getVersionString() { return "20.0.0"; }

    /** The ads service: nothing to serve here, so it only records that it was initialized. */
    public static class Service {
        public boolean initialized;

        public void zza(zzamr adapters) {}
        public void initialize() { initialized = true; }
        public void zza(String unused, ObjectWrapper<?> onInitialized) {}
        public void zza(zzzw configuration) {}
    }
}
