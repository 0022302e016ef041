package com.t4a.guitartuner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.t4a.guitartuner.models.TuningProvider
import com.t4a.guitartuner.utils.AD_ID_APP_OPEN
import com.t4a.guitartuner.utils.AnalyticsManager
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.viewmodel.AccountViewModel
import com.t4a.guitartuner.viewmodel.SplashViewModel
import com.t4a.guitartuner.viewmodel.TunerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import timber.log.Timber
import java.util.Date

class T4Application : MultiDexApplication(), LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
    /**
     * Lazy singletons, one per process and created on first get(). FirebaseAnalytics receives the
     * Context registered through androidContext.
     */
    private val singletonModule = module {
        single { AnalyticsManager(FirebaseAnalytics.getInstance(get()), Bundle()) }
        single { AppBillingClient(androidApplication()).build() }
        single { Prefs(androidApplication()) }
        single { FirebaseAuth.getInstance() }
        single { TuningProvider() }
    }
    private val viewModelModule = module {
        viewModel { TunerViewModel() }
        viewModel { SplashViewModel() }
        // get() resolves from singletonModule. Both modules are loaded together in onCreate.
        viewModel { AccountViewModel(get()) }
    }
    private var appOpenAdManager: AppOpenAdManager? = null

    override fun onCreate() {
        super.onCreate()

        // Planted first so every later startup log line is emitted.
        Timber.plant(Timber.DebugTree())
        Timber.v("Startup : T4Application.onCreate()")

        registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Firebase Test Lab devices report this system setting as "true". Everywhere else it is
        // absent, so the flag stays false.
        isTestDevice =
            "true" == Settings.System.getString(contentResolver, "firebase.test.lab")

        Timber.v("Startup : about to start Koin")
        // Must run before any Koin lookup. Definitions are only registered here, not instantiated.
        GlobalContext.startKoin {
            androidLogger()
            androidContext(this@T4Application)
            modules(
                singletonModule,
                viewModelModule
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

    companion object {
        var analytics: AnalyticsManager? = null

        /**
         * Flag set when the version name marks a beta build.
         */
        val isBeta = BuildConfig.VERSION_NAME.contains("beta")

        // Flag used to know if running in Firebase labs or similar
        var isTestDevice = false
    }

    /** Inner class that loads and shows app open ads. */
    private inner class AppOpenAdManager(val prefs: Prefs) {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private var loadTime: Long = 0

        /** Keep track of whether an ad is currently loading or showing.  */
        private var isLoadingAd = false
        var isShowingAd = false

        /** Keep track of the App Open Ad */
        private var appOpenAd: AppOpenAd? = null

        /** Check if ad has been loaded a while ago. */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is less than 4 ×
            // 3,600,000 = 14,400,000, so it is still usable.
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /** Check if app open ad is ready to show. */
        private fun isAdAvailable(): Boolean {
            // A loaded ad is only used within four hours of loading.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /**
         * Request an ad.
         */
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                // Checks run cheapest first. In-flight or unused ads stop the request before prefs
                // are read.
                return
            }

            if (!prefs.accountType.shouldShowAds()) {
                return
            }

            // Days 0 to 3 after first install load nothing. Loading starts from day 4.
            if (prefs.getNumberOfDaysSinceFirstInstall()<4) {
                Timber.v("DebugAds : we're in grace period, we can't load an AppOpen Ad")
                // we hide Ads for the first 4 days
                return
            } else {
                Timber.v("DebugAds : we're not in grace period, we can load an AppOpen Ad")
            }

            // Set before the asynchronous load so calls made meanwhile return early. Both
            // callbacks clear it.
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(context, AD_ID_APP_OPEN, request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Timber.d("Startup : AppOpenManager : onAdLoaded.")
                        isLoadingAd = false
                        appOpenAd = ad
                        // Only a successful load starts the four-hour window that isAdAvailable
                        // checks.
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Timber.d("Startup : AppOpenManager : onAdFailedToLoad : ${loadAdError.message} ")
                        isLoadingAd = false
                    }
                })
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            // If the ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Timber.d("Startup : AppOpenManager : no ad is available")
                // The listener completes immediately so the caller never waits on a missing ad.
                // loadAd then prepares one for a later call, unless the account or grace period
                // blocks it.
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }

            // Must be attached before show() so dismissal and failure clear the ad and the showing
            // flag.
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false

                        Timber.v("DebugAds : onAdDismissedFullScreenContent")
                        onShowAdCompleteListener.onShowAdComplete()
                        // Only dismissal requests a replacement. A failed show leaves loading to
                        // the next showAdIfAvailable call.
                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        isShowingAd = false
                        Timber.v("DebugAds : onAdFailedToShowFullScreenContent")
                        onShowAdCompleteListener.onShowAdComplete()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Timber.v("DebugAds : showAdCallback : onAdShowedFullScreenContent")
                    }
                }
            // Set before show() so a repeated call during display returns at the first check.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    /**
     * Signals that the ad step is over, whether an ad was shown, failed to show, or was
     * unavailable.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
