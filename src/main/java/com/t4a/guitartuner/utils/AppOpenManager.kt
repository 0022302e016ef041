package com.t4a.guitartuner.utils

import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.t4a.guitartuner.T4Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Date

/**
 * Loads the app-open ad that SplashActivity shows before the main screen, and shows it over the
 * activity the application has in front.
 */
object AppOpenManager : KoinComponent {
    private val application get() = get<Application>()

    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var loadTime = 0L

    /**
     * Without a callback, a loaded ad is kept for the next showAdIfAvailable.
     */
    fun fetchAd(callback: AppOpenAd.AppOpenAdLoadCallback?) {
        AppOpenAd.load(application, AD_ID_APP_OPEN, AdRequest.Builder().build(),
            callback ?: object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                }
            })
    }

    /**
     * An ad missing, or loaded four hours ago or more, fails to show through the callback.
     */
    fun showAdIfAvailable(fullScreenContentCallback: FullScreenContentCallback) {
        val ad = appOpenAd
        val activity = (application as T4Application).currentActivity
        if (ad == null || activity == null || Date().time - loadTime >= 4 * 3600000L) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                AdError(0, "No app open ad is available", "com.t4a.guitartuner"))
            return
        }
        ad.fullScreenContentCallback = fullScreenContentCallback
        ad.show(activity)
    }
}
