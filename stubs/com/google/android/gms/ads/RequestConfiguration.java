// Stand-in for Google Mobile Ads' RequestConfiguration.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public List<String> testDeviceIds = new ArrayList<>();

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();
        public Builder setTestDeviceIds(List<String> ids) { configuration.testDeviceIds = ids; return this; }
        /**
         * Returns the same object on every call, unlike the library, which builds a new one.
         */
        public RequestConfiguration build() { return configuration; }
    }
}
