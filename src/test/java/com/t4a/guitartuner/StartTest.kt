/*
 * Follows the start path: it launches SplashActivity, advances 5600 ms past its wait and builds
 * MainActivity from the intent the splash started. The splash must be finishing, and the tuner
 * screen must show the Open G tuning and its G4 note.
 */
package com.t4a.guitartuner

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = resetApp()

    @Test
    fun splashLeadsToTheTunerScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(5600)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)

        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        compose.onNodeWithText("Open G").assertIsDisplayed()
        compose.onNodeWithText("G4").assertIsDisplayed()
    }
}
