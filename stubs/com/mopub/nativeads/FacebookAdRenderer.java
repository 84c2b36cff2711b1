// Stand-in for the MoPub Facebook native-ad renderer (renders nothing).
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder binder) {
    }

    public static class FacebookViewBinder {
        public static class Builder {
            /**
             * Every id setter ignores its argument, unlike MoPub's binder, which keeps the ids for
             * binding ad views.
             */
            public Builder(int layoutId) {
            }

            public Builder textId(int id) { return this; }

            public Builder mediaViewId(int id) { return this; }

            public Builder adIconViewId(int id) { return this; }

            public Builder adChoicesRelativeLayoutId(int id) { return this; }

            public Builder advertiserNameId(int id) { return this; }

            public Builder callToActionId(int id) { return this; }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
