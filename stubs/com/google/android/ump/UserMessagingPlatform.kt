// Stand-in for Google's User Messaging Platform (com.google.android.ump, the ad service's consent
// form), which Maven Central does not serve: only the members this app calls. The consent update
// answers on the main thread: with no network it fails, else no form is required and from then on
// ads may be requested; the status is kept in the app's SharedPreferences as the real library
// keeps it across sessions.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        fun setDebugGeography(debugGeography: Int) = this
        fun addTestDeviceHashedId(hashedId: String) = this
        fun build() = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setConsentDebugSettings(consentDebugSettings: ConsentDebugSettings) = this
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    val consentStatus: Int
    fun canRequestAds(): Boolean
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    )

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = object : ConsentInformation {
        private val preferences = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE)

        override val consentStatus get() = preferences.getInt("status", ConsentInformation.ConsentStatus.UNKNOWN)

        override fun canRequestAds() = consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            @Suppress("DEPRECATION")
            val connected = activity.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
            Handler(Looper.getMainLooper()).post {
                if (connected) {
                    preferences.edit().putInt("status", ConsentInformation.ConsentStatus.NOT_REQUIRED).apply()
                    onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
                } else {
                    onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(FormError(2, "Network error"))
                }
            }
        }
    }

    /**
     * No form is required, so the listener hears at once that there is nothing to show.
     */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) =
        onConsentFormDismissedListener.onConsentFormDismissed(null)
}
