// Stand-in for MoPub MoPubNativeAdPositioning.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
    }
}
