// Stand-in for MoPub MoPubStaticNativeAdRenderer (renders nothing).
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder binder) {
    }
}
