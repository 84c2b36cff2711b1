// Stand-in for Firebase Dynamic Links internal link data: holds the deep link.
package com.google.firebase.dynamiclinks.internal;

public class DynamicLinkData {
    public String deepLink;

    public DynamicLinkData(String deepLink) {
        this.deepLink = deepLink;
    }
}
