// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not
// serve: only the members this app calls. Loads answer on the main thread, with a blank ad when the
// device reports a network connection and a network error when it does not; nothing is fetched or
// drawn, and show() reports the ad shown, then dismissed.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

object MobileAds {
    /**
     * Nothing to start: the stand-in has no network side.
     */
    @JvmStatic
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle) = this
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError? = null) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

private fun onMainThread(action: () -> Unit) = Handler(Looper.getMainLooper()).post(action)

/**
 * Answers a load on the main thread: the ad when the device is connected, else a network error.
 */
internal fun <AdT> answerLoad(context: Context, callback: AdLoadCallback<AdT>, ad: () -> AdT) {
    @Suppress("DEPRECATION")
    val connected = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
    onMainThread {
        if (connected) callback.onAdLoaded(ad())
        else callback.onAdFailedToLoad(LoadAdError(2, "Network error", "com.google.android.gms.ads"))
    }
}

/**
 * A blank full-screen ad: shown at once, dismissed on the main thread right after.
 */
internal fun showBlankAd(callback: FullScreenContentCallback?) {
    callback?.onAdShowedFullScreenContent()
    onMainThread { callback?.onAdDismissedFullScreenContent() }
}
