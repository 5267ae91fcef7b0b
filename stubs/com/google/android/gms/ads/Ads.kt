// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the activities call. No ad server exists here, so it serves no ad and the view stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import c.c.b.b.a.f_2

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adSize: f_2? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /**
     * Does nothing; the SDK fetches an ad and calls adListener.
     */
    fun loadAd(request: AdRequest) {
    }
}

open class AdListener

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
