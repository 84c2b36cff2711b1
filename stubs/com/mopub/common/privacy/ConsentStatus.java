// Stand-in for MoPub ConsentStatus.
package com.mopub.common.privacy;

public enum ConsentStatus { }
