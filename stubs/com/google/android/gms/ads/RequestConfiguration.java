// Stand-in for Google Mobile Ads' RequestConfiguration: zzadj and zzadk are the child-directed and under-age tags,
// -1 while unspecified.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public int zzadj = -1;
    public int zzadk = -1;
    public List<String> testDeviceIds = new ArrayList<>();

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();
        public Builder setTestDeviceIds(List<String> ids) { configuration.testDeviceIds = ids; return this; }
        public RequestConfiguration build() { return configuration; }
    }
}
