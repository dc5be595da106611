package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the ad SDK (ad service, not rebuilt): a request, sent nowhere.
 */
public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
