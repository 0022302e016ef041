/*
 * Tracks five startup flags and combines them into one observable that says whether the splash
 * screen should stay visible. Each flag is a private LiveData that starts false and changes only
 * through its setter. A MediatorLiveData listens to all five and recomputes the result whenever
 * any of them changes. The splash stays shown until every flag is true, and it shows again if any
 * flag is later set back to false.
 */
package com.t4a.guitartuner.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber

class SplashViewModel : ViewModel() {
    private val _adLoaded = MutableLiveData(false)
    private val adLoaded: LiveData<Boolean> get() = _adLoaded

    private val _accountStatusRefreshed = MutableLiveData(false)
    private val accountStatusRefreshed: LiveData<Boolean> get() = _accountStatusRefreshed

    private val _analyticsInitialized = MutableLiveData(false)
    private val analyticsInitialized: LiveData<Boolean> get() = _analyticsInitialized

    private val _preferencesSetup = MutableLiveData(false)
    private val preferencesSetup: LiveData<Boolean> get() = _preferencesSetup

    private val _gracePeriodChecked = MutableLiveData(false)
    private val gracePeriodChecked: LiveData<Boolean> get() = _gracePeriodChecked

    /**
     * Holds null until an observer is active; then each source delivers its initial false, so the
     * first emitted value is true.
     */
    val showSplashScreen = MediatorLiveData<Boolean>()

    init {
        showSplashScreen.addSource(adLoaded) { showSplashScreen.value = shouldShowSplashScreen() }
        showSplashScreen.addSource(accountStatusRefreshed) { showSplashScreen.value = shouldShowSplashScreen() }
        showSplashScreen.addSource(analyticsInitialized) { showSplashScreen.value = shouldShowSplashScreen() }
        showSplashScreen.addSource(preferencesSetup) { showSplashScreen.value = shouldShowSplashScreen() }
        showSplashScreen.addSource(gracePeriodChecked) { showSplashScreen.value = shouldShowSplashScreen() }
    }

    /**
     * Each setter assigns value directly, so it must be called on the main thread, where LiveData
     * allows setValue.
     */
    fun setAdLoaded(value: Boolean) {
        Timber.v("SplashScreen: adLoaded set to $value")
        _adLoaded.value = value
    }

    fun setAccountStatusRefreshed(value: Boolean) {
        Timber.v("SplashScreen: accountStatusRefreshed set to $value")
        _accountStatusRefreshed.value = value
    }

    fun setAnalyticsInitialized(value: Boolean) {
        Timber.v("SplashScreen: analyticsInitialized set to $value")
        _analyticsInitialized.value = value
    }

    fun setPreferencesSetup(value: Boolean) {
        Timber.v("SplashScreen: preferencesSetup set to $value")
        _preferencesSetup.value = value
    }

    fun setGracePeriodChecked(value: Boolean) {
        Timber.v("SplashScreen: gracePeriodChecked set to $value")
        _gracePeriodChecked.value = value
    }

    /**
     * Using != true also treats a null flag as not ready; e.g. four flags true and
     * gracePeriodChecked false still returns true.
     */
    private fun shouldShowSplashScreen(): Boolean {
        return adLoaded.value != true ||
                accountStatusRefreshed.value != true ||
                analyticsInitialized.value != true ||
                preferencesSetup.value != true ||
                gracePeriodChecked.value != true
    }
}
