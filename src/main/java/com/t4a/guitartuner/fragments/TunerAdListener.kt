package com.t4a.guitartuner.fragments

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

/**
 * Only logs ad lifecycle events. It never retries, hides views or changes any state.
 */
class TunerAdListener : AdListener() {
    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        Timber.d("TestingAds : onAdClicked")
    }

    override fun onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        Timber.d("TestingAds : onAdClosed")
    }

    /**
     * Logs the top-level code and message plus the cause. The cause fields print null when no
     * cause is set.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
        Timber.d(
            "TestingAds : onAdFailedToLoad: ${adError.code}, ${adError.message}, ${adError.cause?.code}, ${adError.cause?.message}, $adError"
        )
    }

    override fun onAdImpression() {
        // Code to be executed when an impression is recorded for an ad.
        Timber.d("TestingAds : onAdImpression")
    }

    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Timber.d("TestingAds : onAdLoaded")
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        Timber.d("TestingAds : onAdOpened")
    }
}
