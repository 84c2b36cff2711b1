// Stand-in for MoPub MoPubAdRenderer: the common supertype of native-ad renderers.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
