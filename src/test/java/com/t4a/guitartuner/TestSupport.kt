package com.t4a.guitartuner

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.t4a.guitartuner.billing.BillingRepository
import com.t4a.guitartuner.utils.AppOpenManager
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/**
 * Clears what one test's app leaves in statics for the next: Koin, the billing repository, the
 * app-open ad and the purchases a test added.
 */
fun resetApp() {
    stopKoin()
    BillingRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    AppOpenManager.appOpenAd = null
    AppOpenManager.isShowingAd = false
    BillingClient.ownedPurchases.clear()
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Starts MainActivity as SplashActivity's intent does and lets its start-up run.
 */
fun launchMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

/**
 * The microphone of Robolectric's AudioRecord shadow, hearing signal(n), from -1 to 1, at sample n
 * at 44100 Hz, in real time.
 */
fun hear(signal: (Long) -> Double) {
    val source = object : ShadowAudioRecord.AudioRecordSource {
        var sample = 0L

        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            Thread.sleep(sizeInShorts * 1000L / 44100)
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (signal(sample++) * 32767).toInt().toShort()
            return sizeInShorts
        }
    }
    ShadowAudioRecord.setSourceProvider { source }
}

fun tone(frequency: Double): (Long) -> Double = { 0.5 * sin(2 * PI * frequency * it / 44100) }
