// Stand-in for the Google Mobile Ads SDK's flag reader (zzcin.zzcit.zzd(flag) reads a flag's value).
package com.google.android.gms.internal.ads;

public class zzwe {
    public static final zzwe zzcin = new zzwe();
    public final Flags zzcit = new Flags();

    public static class Flags {
        public boolean zzd(zzaat flag) { return flag.value; }
    }
}
