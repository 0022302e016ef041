/*
 * Checks when SplashActivity hands off to MainActivity, and what happens to the app-open ad, using
 * Robolectric's main looper clock. splashWaits writes the account type and grace period to Prefs
 * and then launches the splash. AppOpenManager keeps its ad and its showing flag in statics, which
 * resetApp clears.
 */
package com.t4a.guitartuner

import android.net.ConnectivityManager
import com.google.android.gms.ads.appopen.AppOpenAd
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.AppOpenManager
import com.t4a.guitartuner.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun tearDown() = resetApp()

    /**
     * Launches the splash screen for an account of the given status out of its grace period (or
     * in it), and checks that MainActivity starts after the minimum wait and not before.
     */
    private fun splashWaits(accountType: AccountStatus, gracePeriod: Boolean = false, beforeTheEnd: () -> Unit = {}) {
        with(GlobalContext.get().get<Prefs>()) {
            this.accountType = accountType
            this.gracePeriod = gracePeriod
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing has started 3900 ms in. By 5500 ms MainActivity has started, so the wait ends
        // inside that 1600 ms window.
        idle(3900)
        assertNull(shadowOf(splash).nextStartedActivity)
        beforeTheEnd()
        idle(1600)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun gracePeriodOrAnAdFreeAccountOnlyWaits() {
        // A FREE account in its grace period and a PREMIUM account both only wait, and no app-open
        // ad is left loaded.
        splashWaits(AccountStatus.FREE, gracePeriod = true)
        splashWaits(AccountStatus.PREMIUM)
        assertNull(AppOpenManager.appOpenAd)
    }

    @Test
    fun adIsShownAfterTheWaitAndItsDismissalStartsTheApp() {
        var loadedAd: AppOpenAd? = null
        // The hook captures the ad loaded during the wait. After MainActivity starts, that ad is
        // no longer showing and a different one has been loaded.
        splashWaits(AccountStatus.FREE) { loadedAd = AppOpenManager.appOpenAd }
        assertNotNull(loadedAd)
        assertEquals(false, AppOpenManager.isShowingAd)
        assertNotNull("the next ad is loaded once the shown one is dismissed", AppOpenManager.appOpenAd)
        assertNotSame(loadedAd, AppOpenManager.appOpenAd)
    }

    @Test
    fun leavingTheSplashStartsNothing() {
        // Destroying the splash 1000 ms in, then idling well past its wait, shows the pending
        // start goes with the activity.
        GlobalContext.get().get<Prefs>().gracePeriod = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(1000)
        splash.pause().stop().destroy()
        idle(5000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun failedAdLoadWaitsOutTheRest() {
        // With no active network the ad load fails, yet the splash still starts MainActivity on
        // time and stores no ad.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        splashWaits(AccountStatus.FREE)
        assertNull(AppOpenManager.appOpenAd)
    }
}
