// Stand-in for MoPub MoPubErrorCode.
package com.mopub.mobileads;

public enum MoPubErrorCode { }
