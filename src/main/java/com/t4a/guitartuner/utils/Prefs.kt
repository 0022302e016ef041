package com.t4a.guitartuner.utils

/**
 * Key strings are what gets persisted; changing one drops any value already stored under it.
 */
val PRICE_LOCALIZED_UPGRADE= Prefs.Preference("price_localized_no_upgrade", Prefs.Type.STRING, "N/A")
val PRICE_LOCALIZED_PREMIUM= Prefs.Preference("price_localized_premium", Prefs.Type.STRING, "N/A")
val PRICE_LOCALIZED_NO_ADS= Prefs.Preference("price_localized_no_ads", Prefs.Type.STRING, "N/A")

val GDPR_COMPLETED_VERSION = Prefs.Preference("gdprCompletedVersion", Prefs.Type.INT, 0)
val SHOW_PERSONALIZED_ADS = Prefs.Preference("gdprPersonalizedAds", Prefs.Type.BOOLEAN, false)
val ANALYTICS_ENABLED = Prefs.Preference("gdprAnalytics", Prefs.Type.BOOLEAN, false)
val CRASH_REPORTS_ENABLED = Prefs.Preference("gdprCrashReports", Prefs.Type.BOOLEAN, false)

/**
 * Stored as the enum's toString() text, so reading it back depends on that text staying the same.
 */
val ACCOUNT_TYPE = Prefs.Preference("account_type", Prefs.Type.STRING, AccountStatus.UNKNOWN.toString())

val IS_AD_FREE = Prefs.Preference("isAdFree", Prefs.Type.BOOLEAN, false)
val GRACE_PERIOD = Prefs.Preference("grace_period", Prefs.Type.BOOLEAN, true)
val TRIAL_END_DATE = Prefs.Preference("trial_end_date", Prefs.Type.LONG, 0L)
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
val FAVORITES = Prefs.Preference("favorites", Prefs.Type.STRING_SET, HashSet<String>())

/**
 * Evaluated at file load: throws if DEFAULT_INSTRUMENT has no "banjo" entry or that entry has
 * fewer than three items.
 */
val LAST_FAMILY_SELECTED = Prefs.Preference("lastFamilySelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![0])
val LAST_INSTRUMENT_SELECTED = Prefs.Preference("lastInstrumentSelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![1])
val LAST_TUNING_SELECTED = Prefs.Preference("lastTuningSelected", Prefs.Type.INT, DEFAULT_INSTRUMENT["banjo"]!![2])

/**
 * Sample rate in Hz; at 44100, a 1024-sample buffer spans about 23 ms.
 */
val SAMPLE_RATE = Prefs.Preference("sampleRate", Prefs.Type.INT, 44100)
val AUDIO_BUFFER_SIZE = Prefs.Preference("audioBufferSize", Prefs.Type.INT, 1024)
/**
 * With 512 of 1024 samples overlapping, each new buffer advances 512 samples, about 11.6 ms at
 * 44100 Hz.
 */
val BUFFER_OVERLAP = Prefs.Preference("bufferOverlap", Prefs.Type.INT, 512)
val SENSITIVITY = Prefs.Preference("sensitivity", Prefs.Type.INT, 50)
/**
 * Reference pitch in Hz; 440 is standard A4.
 */
val REFERENCE_TUNING = Prefs.Preference("pitchStandard", Prefs.Type.INT, 440)
val FINE_TUNING = Prefs.Preference("fineTuning", Prefs.Type.INT, 0)
