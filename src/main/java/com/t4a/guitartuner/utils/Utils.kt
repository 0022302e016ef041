package com.t4a.guitartuner.utils

import android.content.Context
import android.content.res.Resources
import com.t4a.guitartuner.BuildConfig
import com.t4a.guitartuner.R
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Per flavour, the family, instrument and tuning indices of TuningProvider selected on first launch.
 */
val DEFAULT_INSTRUMENT = mapOf("banjo" to listOf(0, 1, 0))

/**
 * Flavours whose free version leaves some tunings and chromatic mode to the pro version.
 */
val FLAVOR_WITH_LOCKED_FEATURES = listOf("banjo")

const val AD_ID_APP_OPEN = BuildConfig.APP_OPEN_ID
const val AD_ID_INTERSTITIAL_APP_OPEN = BuildConfig.INTERSTITIAL_APP_OPEN_ID

val RANDOM = Random(System.currentTimeMillis())

fun now() = System.currentTimeMillis()

/**
 * Milliseconds from now until the given absolute time; negative once it has passed.
 */
fun futureDateInMillisToDeltaInMillis(futureDateInMillis: Long) = futureDateInMillis - now()

/**
 * Makes language the locale of the app's resources and returns the language code in its
 * normalised form, which is what gets stored.
 */
@Suppress("DEPRECATION")
fun changeLocale(language: String, context: Context): String {
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    return locale.language
}

/**
 * Local check, no network: an ad blocker on Android redirects the ad servers in the hosts file.
 */
fun detectAdblocker() = try {
    File("/system/etc/hosts").readText().contains("googleads")
} catch (e: IOException) {
    false
}

fun getAppName(context: Context) = context.getString(R.string.app_name)

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Rounded half up to the given number of decimals, e.g. 162.428.round(2) is 162.43.
 */
fun Double.round(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return Math.round(this * factor) / factor
}
