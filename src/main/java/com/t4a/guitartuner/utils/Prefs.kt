/*
 * Declares each stored setting as a Preference, which holds its key, its value Type and a default,
 * and stores them in SharedPreferences through Prefs. The get operator picks the typed getter by
 * Type and returns the default when the key is absent. The set operator writes one key per editor.
 * Typed properties on Prefs delegate to these Preference values, so every property access goes
 * through get or set. Type must match the default's class, because both operators cast to it.
 */
package com.t4a.guitartuner.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads return "N/A" until a price string has been written.
 */
val PRICE_LOCALIZED_UPGRADE= Prefs.Preference("price_localized_no_upgrade", Prefs.Type.STRING, "N/A")
val PRICE_LOCALIZED_PREMIUM= Prefs.Preference("price_localized_premium", Prefs.Type.STRING, "N/A")
val PRICE_LOCALIZED_NO_ADS= Prefs.Preference("price_localized_no_ads", Prefs.Type.STRING, "N/A")

/**
 * A version of 0 means none has been stored yet. The three flags below read as false until
 * written.
 */
val GDPR_COMPLETED_VERSION = Prefs.Preference("gdprCompletedVersion", Prefs.Type.INT, 0)
val SHOW_PERSONALIZED_ADS = Prefs.Preference("gdprPersonalizedAds", Prefs.Type.BOOLEAN, false)
val ANALYTICS_ENABLED = Prefs.Preference("gdprAnalytics", Prefs.Type.BOOLEAN, false)
val CRASH_REPORTS_ENABLED = Prefs.Preference("gdprCrashReports", Prefs.Type.BOOLEAN, false)

/**
 * Holds the AccountStatus as text. If the stored string is not a constant name, valueOf makes
 * accountType's getter throw.
 */
val ACCOUNT_TYPE = Prefs.Preference("account_type", Prefs.Type.STRING, AccountStatus.UNKNOWN.toString())

val IS_AD_FREE = Prefs.Preference("isAdFree", Prefs.Type.BOOLEAN, false)
val GRACE_PERIOD = Prefs.Preference("grace_period", Prefs.Type.BOOLEAN, true)
val TRIAL_END_DATE = Prefs.Preference("trial_end_date", Prefs.Type.LONG, 0L)
/**
 * Seconds since the epoch, while now() is divided by 1000 first. With now() = 1,000,000,000,000
 * and a stored 999,900,000, (1,000,000,000 − 999,900,000) / 86,400 = 1 whole day. The default 0
 * yields days since the epoch.
 */
val FIRST_LAUNCH_TIMESTAMP = Prefs.Preference("firstLaunch", Prefs.Type.LONG, 0L)
val PRESUMABLY_USING_ADBLOCK = Prefs.Preference("presumablyUsingAdblock", Prefs.Type.BOOLEAN, false)

val SHOULD_SHOW_RATE_DIALOG= Prefs.Preference("showRateDialog", Prefs.Type.BOOLEAN, true)
val SESSION_NUMBER = Prefs.Preference("sessionNumber", Prefs.Type.INT, 0)
val LANGUAGE = Prefs.Preference("language", Prefs.Type.STRING, "en")
val NOTE_LANGUAGE = Prefs.Preference("noteLanguage", Prefs.Type.STRING, "Standard")
val LAST_UPDATE = Prefs.Preference("lastUpdate", Prefs.Type.INT, 0)
val STRING_DETECTION = Prefs.Preference("autoTuning", Prefs.Type.BOOLEAN, true)
val SHOW_ADDITIONAL_INFO= Prefs.Preference("additionalInfo", Prefs.Type.BOOLEAN, false)

val LEFT_HANDED_DISPLAY = Prefs.Preference("leftHandedMode", Prefs.Type.BOOLEAN, false)
val CHROMATIC_MODE = Prefs.Preference("chromaticMode", Prefs.Type.BOOLEAN, false)
/**
 * The default is one shared empty set. Reads return a fresh HashSet copy, so a caller's changes
 * persist only after writing the set back.
 */
val FAVORITES = Prefs.Preference("favorites", Prefs.Type.STRING_SET, HashSet<String>())

/**
 * The defaults are positions 0, 1 and 2 of DEFAULT_INSTRUMENT["banjo"]. The !! throws if that key
 * is missing.
 */
val LAST_FAMILY_SELECTED = Prefs.Preference("lastFamilySelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![0])
val LAST_INSTRUMENT_SELECTED = Prefs.Preference("lastInstrumentSelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![1])
val LAST_TUNING_SELECTED = Prefs.Preference("lastTuningSelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![2])

/**
 * The audio defaults and the three last-selected values are exposed only as vals on Prefs. They
 * change only through prefs[...] = value.
 */
val SAMPLE_RATE = Prefs.Preference("sampleRate", Prefs.Type.INT, 44100)
val AUDIO_BUFFER_SIZE = Prefs.Preference("audioBufferSize", Prefs.Type.INT, 1024)
val BUFFER_OVERLAP = Prefs.Preference("bufferOverlap", Prefs.Type.INT, 512)
val SENSITIVITY = Prefs.Preference("sensitivity", Prefs.Type.INT, 50)
val REFERENCE_TUNING = Prefs.Preference("pitchStandard", Prefs.Type.INT, 440)
val FINE_TUNING = Prefs.Preference("fineTuning", Prefs.Type.INT, 0)

/**
 * The app's settings, kept in SharedPreferences; each property reads and writes its Preference
 * above, and `prefs[preference]` does so for any of them.
 */
class Prefs(context: Context) {
    // Selects which SharedPreferences getter and putter get and set use.
    enum class Type { STRING, INT, BOOLEAN, LONG, STRING_SET }

    // Acts as a property delegate that forwards to the owning Prefs. As a result, each property
    // read or write hits storage directly, with no cached copy.
    class Preference<T>(val key: String, val type: Type, val default: T) : ReadWriteProperty<Prefs, T> {
        override fun getValue(thisRef: Prefs, property: KProperty<*>) = thisRef[this]
        override fun setValue(thisRef: Prefs, property: KProperty<*>, value: T) {
            thisRef[this] = value
        }
    }

    // This is one private store named "prefs", so instances built from the same app share their
    // values.
    private val sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(preference: Preference<T>): T = with(sharedPreferences) {
        val key = preference.key
        when (preference.type) {
            Type.STRING -> getString(key, preference.default as String)
            Type.INT -> getInt(key, preference.default as Int)
            Type.BOOLEAN -> getBoolean(key, preference.default as Boolean)
            Type.LONG -> getLong(key, preference.default as Long)
            Type.STRING_SET -> getStringSet(key, preference.default as Set<String>)?.toHashSet()
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> set(preference: Preference<T>, value: T) = sharedPreferences.edit().apply {
        val key = preference.key
        when (preference.type) {
            Type.STRING -> putString(key, value as String)
            Type.INT -> putInt(key, value as Int)
            Type.BOOLEAN -> putBoolean(key, value as Boolean)
            Type.LONG -> putLong(key, value as Long)
            Type.STRING_SET -> putStringSet(key, value as Set<String>)
        }
    }.apply()

    // Writes the constant's toString, for example "UNKNOWN", and reads it back with valueOf. This
    // round trip relies on toString returning the name.
    var accountType: AccountStatus
        get() = AccountStatus.valueOf(this[ACCOUNT_TYPE])
        set(value) {
            this[ACCOUNT_TYPE] = value.toString()
        }
    var isAdFree by IS_AD_FREE
    var gracePeriod by GRACE_PERIOD
    var firstLaunchTimestamp by FIRST_LAUNCH_TIMESTAMP
    var presumablyUsingAdblock by PRESUMABLY_USING_ADBLOCK
    var sessionNumber by SESSION_NUMBER
    var language by LANGUAGE
    var lastUpdate by LAST_UPDATE

    var gdprCompletedVersion by GDPR_COMPLETED_VERSION
    var showPersonalizedAds by SHOW_PERSONALIZED_ADS
    var analyticsEnabled by ANALYTICS_ENABLED
    var crashReportsEnabled by CRASH_REPORTS_ENABLED

    val priceLocalizedNoAds by PRICE_LOCALIZED_NO_ADS
    val priceLocalizedPremium by PRICE_LOCALIZED_PREMIUM
    val priceLocalizedUpgrade by PRICE_LOCALIZED_UPGRADE

    var stringDetection by STRING_DETECTION
    var showAdditionalInfo by SHOW_ADDITIONAL_INFO
    var leftHandedDisplay by LEFT_HANDED_DISPLAY
    var referenceTuning by REFERENCE_TUNING
    var sensitivity by SENSITIVITY
    val sampleRate by SAMPLE_RATE
    val audioBufferSize by AUDIO_BUFFER_SIZE
    val bufferOverlap by BUFFER_OVERLAP
    val lastFamilySelected by LAST_FAMILY_SELECTED
    val lastInstrumentSelected by LAST_INSTRUMENT_SELECTED
    val lastTuningSelected by LAST_TUNING_SELECTED

    /**
     * Whole days since the first launch, whose timestamp is in seconds.
     */
    fun getNumberOfDaysSinceFirstInstall() = (now() / 1000L - firstLaunchTimestamp) / (24L * 3600)
}
