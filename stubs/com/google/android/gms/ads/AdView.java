// Stand-in for the ads SDK's banner view (the SDK is not served here): see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context, null, 0xFF90A4AE);
    }
}
