// Stand-in for MoPub RequestParameters (values are ignored).
package com.mopub.nativeads;

import android.location.Location;
import java.util.EnumSet;

public class RequestParameters {
    /**
     * Lacks MoPub's STAR_RATING asset.
     */
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT }

    public static class Builder {
        public Builder location(Location location) { return this; }

        public Builder keywords(String keywords) { return this; }

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) { return this; }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
