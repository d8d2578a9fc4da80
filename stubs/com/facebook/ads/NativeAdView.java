// Stand-in for com.facebook.ads.NativeAdView (Facebook Audience Network SDK, not served): renders a
// loaded native ad into a view. Callers reach it only from onAdLoaded, which never comes without an
// ad server; it answers an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeAdView {
    private NativeAdView() {
    }

    /**
     * nativeAd and type are ignored here, unlike the SDK's render.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new RelativeLayout(context);
    }

    public enum Type {
        HEIGHT_300
    }
}
