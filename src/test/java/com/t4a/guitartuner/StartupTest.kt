/*
 * Checks what MainActivity's start-up writes to Prefs and to the view models. This covers
 * first-launch set-up, session counting, the account type of older installs, the three-day grace
 * period, ad consent with the microphone request, and the interstitial over the splash. Tests age
 * the install by writing firstLaunchTimestamp before launchMain, in seconds relative to now().
 */
package com.t4a.guitartuner

import android.Manifest
import android.net.ConnectivityManager
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.utils.now
import com.t4a.guitartuner.viewmodel.AccountViewModel
import com.t4a.guitartuner.viewmodel.SplashViewModel
import com.t4a.guitartuner.viewmodel.TunerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @After
    fun tearDown() = resetApp()

    private val prefs get() = GlobalContext.get().get<Prefs>()
    /**
     * One day in seconds, matching now() / 1000 and firstLaunchTimestamp.
     */
    private val day = 24 * 3600L

    @Test
    fun firstLaunchSetsUpTheAccountAndTheGuardTimerEndsTheSplash() {
        // Taken before the launch, so the stored first-launch time must fall between this moment
        // and the check.
        val start = now() / 1000
        val main = launchMain().get()
        with(prefs) {
            assertTrue(firstLaunchTimestamp in start..now() / 1000)
            // A fresh install starts FREE, in English, at session 1, in its grace period, with no
            // adblock presumed.
            assertEquals(listOf(AccountStatus.FREE, "en", 1, true, 3147, false),
                listOf(accountType, language, sessionNumber, gracePeriod, lastUpdate, presumablyUsingAdblock))
        }
        assertEquals(true, main.getViewModel<AccountViewModel>().gracePeriod.value)
        val splashViewModel = main.getViewModel<SplashViewModel>()
        // The splash is still up at 2900 ms and has ended by 4600 ms.
        idle(2900)
        assertEquals(true, splashViewModel.showSplashScreen.value)
        idle(1700)
        assertEquals(false, splashViewModel.showSplashScreen.value)
    }

    @Test
    fun laterLaunchesGiveOldAccountsTheirTypeAndCountSessions() {
        with(prefs) {
            // This install is ten days old and ad-free, with French stored as its language.
            // Start-up must classify it EARLY_BUYER, raise sessionNumber from 4 to 5, end the
            // grace period and apply fr to the default Locale.
            firstLaunchTimestamp = now() / 1000 - 10 * day
            language = "fr"
            sessionNumber = 4
            isAdFree = true
        }
        val main = launchMain().get()
        assertEquals(listOf(AccountStatus.EARLY_BUYER, 5, false), with(prefs) { listOf(accountType, sessionNumber, gracePeriod) })
        assertEquals("fr", Locale.getDefault().language)
        assertEquals(false, main.getViewModel<AccountViewModel>().gracePeriod.value)

        // The same old install, reset to UNKNOWN and not ad-free, becomes EARLY_ADOPTER instead.
        prefs.accountType = AccountStatus.UNKNOWN
        prefs.isAdFree = false
        launchMain()
        assertEquals(AccountStatus.EARLY_ADOPTER, prefs.accountType)

        // A known type is kept as it is and reaches both view models.
        prefs.accountType = AccountStatus.FREE
        val later = launchMain().get()
        assertEquals(AccountStatus.FREE, later.getViewModel<TunerViewModel>().accountStatus.value)
        assertEquals(AccountStatus.FREE, later.getViewModel<AccountViewModel>().accountStatus.value)
    }

    @Test
    fun gracePeriodLastsThreeDays() {
        // The ages sit ten seconds either side of three days (259200 s): 259190 s is still in
        // grace and 259210 s is out of it.
        for ((age, inGracePeriod) in listOf(3 * day - 10 to true, 3 * day + 10 to false)) {
            prefs.firstLaunchTimestamp = now() / 1000 - age
            launchMain()
            assertEquals(inGracePeriod, prefs.gracePeriod)
        }
    }

    @Test
    fun consentAllowsAdsThenTheMicrophoneIsAskedForAsWhenConsentFails() {
        val main = launchMain().get()
        assertEquals(true, main.getViewModel<TunerViewModel>().gdprCanShowAds.value)
        assertEquals(true, main.getViewModel<AccountViewModel>().gdprAdConsentGiven.value)
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).lastRequestedPermission.requestedPermissions[0])

        // Offline, consent cannot complete, yet the microphone is still requested. The ?. calls
        // turn a missing request into a failed equality rather than a thrown exception.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = launchMain().get()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(offline).lastRequestedPermission?.requestedPermissions?.get(0))
    }

    @Test
    fun interstitialShowsOverTheSplashFromDayFour() {
        prefs.accountType = AccountStatus.FREE
        prefs.analyticsEnabled = true
        for ((days, shown) in listOf(3L to false, 4L to true)) {
            // The extra 60 s puts each age just past whole days. At 3 days the splash is still up;
            // at 4 days a shown interstitial has ended it. Ads are on in both cases.
            prefs.firstLaunchTimestamp = now() / 1000 - days * day - 60
            val main = launchMain().get()
            assertTrue(main.getViewModel<TunerViewModel>().showAds.value!!)
            assertEquals("splash ended by a shown ad", shown, !main.getViewModel<SplashViewModel>().showSplashScreen.value!!)
        }
    }
}
