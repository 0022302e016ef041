/*
 * Shows a full-screen splash for a minimum, slightly randomized time and then opens MainActivity,
 * with an app-open ad in between for accounts that show ads. onCreate fixes the target launch
 * moment and then picks one path: the grace-period and no-ads paths simply wait, while the ads
 * path fetches an ad through AppOpenManager. The load callback either posts the ad to show at the
 * target moment or falls back to the delayed start. The full-screen callback starts MainActivity
 * at once after the ad closes or fails to show. All delayed work runs on one main-looper handler,
 * which onDestroy clears.
 */
package com.t4a.guitartuner

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.t4a.guitartuner.utils.AppOpenManager
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.utils.futureDateInMillisToDeltaInMillis
import com.t4a.guitartuner.utils.now
import java.util.Date
import org.koin.android.ext.android.inject
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    /**
     * Absolute wall-clock target set in onCreate before any fetch; every path derives its delay
     * from it through futureDateInMillisToDeltaInMillis.
     */
    private var launchAppAtInMillis: Long = 0L
    private val prefs by inject<Prefs>()
    /**
     * One handler carries both the posted ad show and the delayed start, so a single call in
     * onDestroy can cancel both.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val fullScreenContentCallback : FullScreenContentCallback= object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Timber.v("Lifecycle - SplashActivity.onAdDismissedFullScreenContent()")
            // The used ad is dropped and the flag reset before refetching, so AppOpenManager does
            // not hold a shown ad as available.
            AppOpenManager.appOpenAd = null
            AppOpenManager.isShowingAd = false
            AppOpenManager.fetchAd(null)
            // Zero takes the immediate branch, because the ad was only shown once the target
            // moment had come.
            startMainActivityAfterXMillis(0L)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Timber.v("Lifecycle - SplashActivity.onAdFailedToShowFullScreenContent()")
            startMainActivityAfterXMillis(0L)
        }

        override fun onAdShowedFullScreenContent() {
            Timber.v("Lifecycle - SplashActivity.onAdShowedFullScreenContent()")
            // While this is true, a delayed start that fires skips opening MainActivity behind the
            // ad.
            AppOpenManager.isShowingAd = true
        }
    }

    private val loadCallback: AppOpenAd.AppOpenAdLoadCallback =
        object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Timber.v("Lifecycle - SplashActivity.onAdLoaded()")
                AppOpenManager.appOpenAd = ad
                AppOpenManager.loadTime = Date().time

                // Showing waits for the target moment so the ad never shortens the minimum splash;
                // e.g. a load 1000 ms after onCreate with a 4700 ms target gives a 3700 ms delay.
                handler
                    .postDelayed({
                        AppOpenManager.showAdIfAvailable(fullScreenContentCallback)
                    }, futureDateInMillisToDeltaInMillis(launchAppAtInMillis))
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Timber.v("Lifecycle - SplashActivity.onAdFailedToLoad()")
                // With no ad, this uses the same wait as the no-ads path.
                startMainActivityAfterXMillis(futureDateInMillisToDeltaInMillis(launchAppAtInMillis)
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("Lifecycle - SplashActivity.onCreate()")
        super.onCreate(savedInstanceState)

        // Splash lasts at least 4 s plus a random 0..1.5 s margin
        launchAppAtInMillis = now() + 4000L + (0L..1500L).random()
        Timber.d("SplashActivity : we need to launch at $launchAppAtInMillis, it's currently ${now()}")

        setContentView(R.layout.activity_splash_screen)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The grace period is checked first, so it skips ads even for accounts whose type would
        // show them.
        when {

            prefs.gracePeriod -> {
                // Wait for the minimum time before starting the activty
                Timber.d("SplashActivity : we're in grace period")
                startMainActivityAfterXMillis(futureDateInMillisToDeltaInMillis(launchAppAtInMillis))
            }

            prefs.accountType.shouldShowAds() -> {
                // Optionally load the ad and starting the main activity afterwards
                Timber.d("SplashActivity : we need to show ads")
                AppOpenManager.fetchAd(loadCallback)
            }

            else -> {
                // Just wait for the minimum time before starting the activty
                Timber.d("SplashActivity : we don't want to show ads")
                startMainActivityAfterXMillis(futureDateInMillisToDeltaInMillis(launchAppAtInMillis))
            }
        }
    }

    /**
     * Starts the main activity right away for 0, otherwise after the delay unless an ad is showing.
     */
    private fun startMainActivityAfterXMillis(millis: Long){
        Timber.v("Lifecycle - SplashActivity.StartMainActivityAfterXMillis : $millis")
        // A zero delay starts at once without the isShowingAd check; any other value is posted and
        // is dropped if an ad is on screen, leaving the dismiss callback to start MainActivity.
        if (millis == 0L) {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash, so going back from MainActivity does not return to it.
            finish()
        }else{
            handler
                .postDelayed({
                    if (!AppOpenManager.isShowingAd) {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                }, millis)
        }
    }

    override fun onResume() {
        Timber.v("Lifecycle - SplashActivity.onResume()")
        super.onResume()
    }

    override fun onPause() {
        Timber.v("Lifecycle - SplashActivity.onPause()")
        super.onPause()
    }

    override fun onDestroy() {
        Timber.v("Lifecycle - SplashActivity.onDestroy()")
        // Leaving or recreating the splash drops its pending start and ad, so nothing opens after it.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStop() {
        Timber.v("Lifecycle - SplashActivity.onStop()")
        super.onStop()
    }
}
