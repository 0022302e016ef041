package com.t4a.guitartuner

import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.t4a.guitartuner.utils.AD_ID_INTERSTITIAL_APP_OPEN
import com.t4a.guitartuner.viewmodel.SplashViewModel
import timber.log.Timber

/**
 * This ad loads an Interstitial shown in app open placement.
 */
fun loadInterstitialAppOpen(
    splashViewModel: SplashViewModel,
    showPersonalizedAds: Boolean = false,
    activity: Activity
) {
    // Captured by both callbacks below. It holds the loaded ad until it is shown, and is reset to
    // null once shown or on load failure.
    var interstitialAd: InterstitialAd? = null

    val interstitialFullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Timber.v("Startup : onAdDismissedFullScreenContent")
            // Dismissal and show failure both mark the ad step as finished, so the splash can move
            // on whether or not the ad was actually seen.
            splashViewModel.setAdLoaded(true)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            Timber.v("Startup : onAdFailedToShowFullScreenContent : ${adError.message}")
            splashViewModel.setAdLoaded(true)
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            // Set the ad reference to null so you don't show the ad a second time.
            Timber.v("Startup : onAdShowedFullScreenContent")
            interstitialAd = null
        }

    }

    val interstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Log the reason
            Timber.v("Startup : onAdFailedToLoad : ${adError.message}")
            interstitialAd = null
        }

        override fun onAdLoaded(interstitialAdLoaded: InterstitialAd) {
            Timber.v("Startup : onAdLoaded")
            interstitialAd = interstitialAdLoaded
            // Attached before show() so that dismissal and show failure reach the view model.
            interstitialAd?.fullScreenContentCallback = interstitialFullScreenContentCallback

            // Show the interstitial but only if the SplashScreen is still visible.
            val splashScreenVisible = splashViewModel.showSplashScreen.value ?: false
            // If the splash is already gone, the loaded ad is never shown and nothing keeps it
            // after the callback ends.
            if (splashScreenVisible) interstitialAd?.show(activity)
        }
    }

    val extras = Bundle()
    // request non-personalized ads unless personalized ones are allowed
    if (!showPersonalizedAds) extras.putString("npa","1")
    val adRequest = AdRequest.Builder()
        .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        .build()
    // Loading is asynchronous, so this returns before either callback runs. A load failure never
    // calls setAdLoaded.
    InterstitialAd.load(activity, AD_ID_INTERSTITIAL_APP_OPEN, adRequest, interstitialAdLoadCallback)
}
