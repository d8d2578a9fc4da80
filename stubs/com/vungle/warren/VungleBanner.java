// Stand-in for com.vungle.warren.VungleBanner (Vungle SDK, not served): a banner view. It is made
// only by Banners.getBanner after a successful load, which never happens without an ad server, so
// no caller can get one.
package com.vungle.warren;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Lacks Vungle's banner methods, such as finishAd.
 */
public class VungleBanner extends RelativeLayout {
    VungleBanner(Context context) {
        super(context);
    }
}
