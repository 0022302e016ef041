// Stand-in for the Google Mobile Ads SDK's interstitial ad (see ../Ads.kt): a blank ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.answerLoad
import com.google.android.gms.ads.showBlankAd

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = showBlankAd(fullScreenContentCallback)

    companion object {
        // Ignores the ad unit ID and request, which the SDK uses to fetch an ad.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            answerLoad(context, loadCallback) { InterstitialAd() }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
