/*
 * Feeds synthetic audio to the tuner through hear, then checks its pitch, chosen string, target
 * note, cents and permission handling. listen installs the signal before the launch and runs its
 * hook before the microphone is granted, so settings the hook changes already apply to the first
 * readings. Audio arrives in real time, so each check sleeps before idle lets the results reach
 * the main looper.
 */
package com.t4a.guitartuner

import android.Manifest
import android.content.pm.PackageManager
import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.viewmodel.TunerViewModel
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class TunerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned in every test through listen or launchMain; tearDown destroys it before resetApp.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        resetApp()
    }

    /**
     * Starts the app with the microphone hearing signal, runs before, grants the microphone as the
     * user does, lets the tuner listen for a while and returns its view model.
     */
    private fun listen(signal: (Long) -> Double, before: (TunerViewModel) -> Unit = {}): TunerViewModel {
        hear(signal)
        main = launchMain()
        val tunerViewModel = main.get().getViewModel<TunerViewModel>()
        before(tunerViewModel)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        return tunerViewModel
    }

    /**
     * With no results, the permissions array is empty too, as when the request is cancelled.
     * Otherwise RECORD_AUDIO is answered with the given result. The 300 ms sleep gives the
     * recording real time to read before idle delivers the output.
     */
    private fun answerPermission(vararg grantResults: Int) {
        val permissions = if (grantResults.isEmpty()) arrayOf() else arrayOf(Manifest.permission.RECORD_AUDIO)
        main.get().onRequestPermissionsResult(714, permissions, grantResults)
        Thread.sleep(300)
        idle()
    }

    @Test
    fun toneGivesItsFrequencyStringNoteAndCents() {
        val state = listen(tone(146.0)).tunerUiState.value
        // 146 Hz lies just below D3 (about 146.83 Hz at A4 = 440), so string 1 is chosen and the
        // cents are negative.
        assertEquals(146.0, state.frequency, 0.5)
        assertEquals(1, state.selectedString)
        assertEquals(Note("D3"), state.targetNote)
        assertTrue(state.cents < 0)
        compose.onNodeWithText("D3").assertIsDisplayed()
        compose.onNodeWithText("146").assertIsDisplayed()
    }

    @Test
    fun anotherReferenceMovesTheCents() {
        val state = listen(tone(146.0)) { it.setReferenceFrequency(435) }.tunerUiState.value
        assertEquals(Note("D3"), state.targetNote)
        // At A4 = 435, D3 is about 145.16 Hz, so 146 Hz reads 1200 * log2(146 / 145.16), about +10
        // cents.
        assertEquals(1200 * Math.log(146.0 / 145.16) / Math.log(2.0), state.cents, 3.0)
    }

    @Test
    fun detectionOffKeepsTheSelectedString() {
        // Detection is switched off before the grant, so string 0 keeps its target G4 (392 Hz).
        // The 196 Hz tone is then an octave low: -1200 cents.
        val state = listen(tone(196.0)) { it.toggleStringDetection() }.tunerUiState.value
        assertEquals(196.0, state.frequency, 0.5)
        assertEquals(0, state.selectedString)
        assertEquals(Note("G4"), state.targetNote)
        assertEquals(-1200.0, state.cents, 5.0)
    }

    @Test
    fun silenceNoiseAndToneQuieterThanTheSensitivityGiveNoReading() {
        // Silence, seeded noise and the tone at a thousandth of its amplitude (peaks near 16 in
        // 16-bit samples) all leave tunerOutput null. Raising sensitivity to 100 lets the faint
        // tone, which is still playing, read as 146 Hz.
        val tunerViewModel = listen({ 0.0 })
        assertNull(tunerViewModel.tunerOutput.value)
        val noise = Random(1)
        val faintTone = tone(146.0)
        for (signal in listOf<(Long) -> Double>({ noise.nextDouble(-0.5, 0.5) }, { faintTone(it) / 1000 })) {
            hear(signal)
            Thread.sleep(300)
            idle()
            assertNull(tunerViewModel.tunerOutput.value)
        }
        tunerViewModel.setSensitivity(100)
        Thread.sleep(300)
        idle()
        assertEquals(146.0, tunerViewModel.tunerOutput.value!!.frequency, 0.5)
    }

    @Test
    fun onlyAGrantedPermissionReadsTheMicrophone() {
        var reads = 0
        // Counts every sample the shadow microphone hands out.
        hear { reads++; 0.0 }
        main = launchMain()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main.get()).lastRequestedPermission.requestedPermissions[0])
        // Neither an empty answer nor a denial leads to any read.
        answerPermission()
        answerPermission(PackageManager.PERMISSION_DENIED)
        assertEquals(0, reads)
        main.pause().stop().destroy()

        // With the permission granted in advance, reading starts at launch without any answer. A
        // later denial stops it, so the count stays still over the next 100 ms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main = launchMain()
        Thread.sleep(100)
        assertTrue(reads > 0)
        answerPermission(PackageManager.PERMISSION_DENIED)
        val readsWhenRefused = reads
        Thread.sleep(100)
        assertEquals(readsWhenRefused, reads)
    }
}
