/*
 * Hosts the single activity: it holds the splash screen, gathers ad consent, asks for the
 * microphone, sets up preferences and publishes account and ad state to three view models.
 * onCreate starts the consent request, which runs on its own. The splash stays up until a random
 * timer ends, 3000 to 4500 ms later. The consent callbacks then start the ads SDK and the
 * microphone permission request. Results reach the views through LiveData values such as
 * micPermissionGranted, gdprCanShowAds and showAds, plus flags on SplashViewModel. Billing is
 * queried on every resume and disconnected on destroy.
 */
package com.t4a.guitartuner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.t4a.guitartuner.billing.BillingRepository
import com.t4a.guitartuner.models.TuningProvider
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.AnalyticsManager
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.utils.RANDOM
import com.t4a.guitartuner.utils.changeLocale
import com.t4a.guitartuner.utils.detectAdblocker
import com.t4a.guitartuner.utils.now
import com.t4a.guitartuner.viewmodel.AccountViewModel
import com.t4a.guitartuner.viewmodel.SplashViewModel
import com.t4a.guitartuner.viewmodel.TunerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {
    var wasTheActivityAlreadyLaunched = false
    /**
     * Guards initializeMobileAdsSdk, which can be reached from both onCreate and the consent form
     * callback, so the SDK is initialized once per activity instance.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    private val prefs by inject<Prefs>()
    private val analytics by inject<AnalyticsManager>()
    private val tuningProvider by inject<TuningProvider>()
    private val tunerViewModel: TunerViewModel by viewModel()
    private val splashViewModel: SplashViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()
    private lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("Startup : MainActivity.onCreate()")
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        // A null value counts as true, so the splash stays up until something assigns
        // showSplashScreen; the guard timer below sets it to false.
        splashScreen.setKeepOnScreenCondition {
            // Here, the condition uses the `showSplashScreen` LiveData value.
            splashViewModel.showSplashScreen.value ?: true
        }
        // Removes the splash view at once, with no exit animation of its own.
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            splashScreenView.remove()
        }

        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED)
            .addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
            .build()

        val params =
            ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Runs on its own; the success lambda shows the consent form only when one is required and
        // then continues in the form's dismiss callback, while the second lambda handles a failed
        // update.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError: FormError? ->
                    Timber.w(
                        java.lang.String.format(
                            "%s: %s",
                            // ktlint-disable
                            loadAndShowError?.errorCode,
                            loadAndShowError?.message
                        )
                    )

                    Timber.d(
                        "DebugConsentInformationAds : " +
                            consentInformation.consentStatus
                    )
                    Timber.d(
                        "DebugConsentInformationAds : " +
                            consentInformation.canRequestAds()
                    )
                    // Runs whenever the form callback fires, whether or not an error was passed;
                    // the actual consent result goes to accountViewModel on the next line.
                    tunerViewModel.gdprCanShowAds.value = true
                    accountViewModel.setGdprAdConsentGiven(consentInformation.canRequestAds())
                    if (consentInformation.canRequestAds()) {
                        Timber.d("DebugConsentInformation : We can request ads")
                        initializeMobileAdsSdk()
                    }
                    // The microphone request is made only from the two consent callbacks, after
                    // the form is closed or the update has failed, so it never competes with the
                    // consent form.
                    requestMicPermissionActivity()
                }
            },
            { requestConsentError: FormError ->
                // Consent gathering failed.
                Timber.w(
                    java.lang.String.format(
                        "%s: %s",
                        // ktlint-disable
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
                requestMicPermissionActivity()
            }
        )

        tunerViewModel.accountStatus.observe(this) { accountStatus: AccountStatus? ->
            Timber.v("Startup : tunerViewModel.accountStatus is observed: $accountStatus")
        }

        // Each time showAds turns true an interstitial load is tried; loadInterstitialAd then
        // applies its own day and account checks.
        tunerViewModel.showAds.observe(
            this
        ) { showAds: Boolean ->
            Timber.v("Startup : tunerViewModel.showAds is observed: $showAds")
            if (showAds) {
                loadInterstitialAd()
            }
        }

        splashViewModel.showSplashScreen.observe(this) { showSplashScreen: Boolean? ->
            Timber.v("Startup : showSplashScreen is observed: $showSplashScreen")
        }

        // Firebase is initialized only when the user has analytics enabled in prefs.
        if (prefs.analyticsEnabled) {
            FirebaseApp.initializeApp(this)
            splashViewModel.setAnalyticsInitialized(true)
        }

        // always trigger these functions on each launch; the account type that
        // setupInitialPreferences sets reaches the view models in the refresh after it
        setupInitialPreferences(savedInstanceState == null)
        refreshAccountStatus()

        // canRequestAds here reflects consent stored from an earlier session, so a returning user
        // can start the ads SDK before the update callback arrives; the AtomicBoolean keeps the
        // later call from initializing twice.
        if (consentInformation.canRequestAds()) {
            tunerViewModel.gdprCanShowAds.value = true
            initializeMobileAdsSdk()
        }

        // set it to ensure the initial guard period is displayed for at least 3 seconds
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    Timber.v("Startup : we've reached the end of the guard timer")
                    splashViewModel.showSplashScreen.value = false
                },
                (0L..1500L).random(RANDOM) + 3000L
            )

        prefs.presumablyUsingAdblock = detectAdblocker()

        // Only ever raises the stored value to the current version code, so an older build never
        // lowers it.
        if (prefs.lastUpdate < BuildConfig.VERSION_CODE) prefs.lastUpdate = BuildConfig.VERSION_CODE

        Timber.v("Startup : finished MainActivity's onCreate")
        setContentView(R.layout.activity_main)
    }

    override fun onResume() {
        super.onResume()
        // Queries purchases on every resume, so a purchase made outside the app is picked up on
        // return.
        BillingRepository.getInstance(this, prefs).queryPurchases()
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingRepository.getInstance(this, prefs).endConnection()
    }

    /**
     * When the stored account type is UNKNOWN, the view models keep their current status. The
     * refreshed flag is still set, so the splash conditions can go on.
     */
    public fun refreshAccountStatus() {
        Timber.v("DebugAccountViewModel : current accountStatus is ${prefs.accountType}")
        if (prefs.accountType != AccountStatus.UNKNOWN) {
            tunerViewModel.setAccountStatus(prefs.accountType)
            accountViewModel.setAccountStatus(prefs.accountType)
        }
        splashViewModel.setAccountStatusRefreshed(true)
    }

    private fun setupInitialPreferences(newSession: Boolean) {
        // A zero timestamp means no launch was ever recorded. In that case the account becomes
        // FREE and the language follows the device locale. Otherwise the saved locale is applied
        // again.
        if (prefs.firstLaunchTimestamp == 0L) {
            prefs.firstLaunchTimestamp = System.currentTimeMillis() / 1000L
            prefs.accountType = AccountStatus.FREE
            prefs.language = changeLocale(Locale.getDefault().language, this)
        } else {
            changeLocale(prefs.language, this)
            // An UNKNOWN account on a returning install is moved to EARLY_BUYER when isAdFree is
            // set, and to EARLY_ADOPTER otherwise.
            if (prefs.accountType == AccountStatus.UNKNOWN) {
                prefs.accountType =
                    if (prefs.isAdFree) AccountStatus.EARLY_BUYER else AccountStatus.EARLY_ADOPTER
            }
        }
        // A recreation such as a rotation restores saved state and is not a new session.
        if (newSession) prefs.sessionNumber = prefs.sessionNumber + 1
        splashViewModel.setPreferencesSetup(true)
        // The limit is 3 days, 259200 seconds. For example, a first launch 200000 seconds ago
        // gives true, and one 300000 seconds ago gives false.
        prefs.gracePeriod =
            (now() / 1000L - prefs.firstLaunchTimestamp <= 3L * 24 * 3600) ||
                prefs.firstLaunchTimestamp == 0L
        accountViewModel.setGracePeriod(prefs.gracePeriod)
        splashViewModel.setGracePeriodChecked(true)
    }

    private fun requestMicPermissionActivity() {
        // request the microphone permission if it hasn't been granted yet
        val permission =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) ==
                PackageManager.PERMISSION_GRANTED
        Timber.d("DebugMic : permission is $permission")
        if (!permission) {
            Timber.d("DebugMic : we're requesting the record_audio permission")

            // 714 is the request code that onRequestPermissionsResult matches to recognise this
            // request's answer.
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String?>(Manifest.permission.RECORD_AUDIO),
                714
            )
        } else {
            // Already granted: the view model is told at once, and no dialog is shown.
            tunerViewModel.micPermissionGranted.value = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("DebugMic : onRequestPermissionsResult")
        // Check for record permissions.
        if (requestCode == 714) {
            // Only the first permission and its result are read, since this activity asks for
            // RECORD_AUDIO alone.
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.RECORD_AUDIO) {
                val enabled = grantResults[0] == PackageManager.PERMISSION_GRANTED
                tunerViewModel.micPermissionGranted.value = enabled
            }
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so the first call sees false and goes on, and
        // every later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        Timber.d("Ads : initilize MobileAds")
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this)
    }

    private fun loadInterstitialAd() {
        // This is a day count since first install, apart from the 3-day gracePeriod flag. Days 0
        // to 3 never load an interstitial, and day 4 is the first that can.
        if (prefs.getNumberOfDaysSinceFirstInstall() < 4) {
            Timber.v("DebugAds : we're in grace period, we can't load an InterstitialAppOpen Ad")
        } else {
            Timber.v("DebugAds : we're not in grace period, we can load an InterstitialAppOpen Ad")

            Timber.v("Startup : accountStatus in prefs is ${prefs.accountType}")
            Timber.v("Startup : accountStatus in vm is ${tunerViewModel.accountStatus.value}")
            Timber.v("Startup : showAds value in vm is ${tunerViewModel.showAds.value}")
            // showAds is read again here, not taken from the observer's argument, and an
            // interstitial is loaded only when it is exactly true.
            if (tunerViewModel.showAds.value == true) {
                Timber.v("Startup : we're loading an interstitial now")
                loadInterstitialAppOpen(splashViewModel, prefs.showPersonalizedAds, this)
            } else {
                Timber.v("Startup : we're on an adFree account")
            }
        }
    }

    companion object {
        @JvmStatic
        public var isMicEnabled = false
    }
}
