/*
 * Walks the fragment screens reached from the Compose settings drawer: the privacy consent screen
 * and the About screen, both hosted in nav_host_fragment. The helpers read the current navigation
 * destination, find Views by id in the activity and read the three consent checkboxes in order.
 * openFromDrawer scrolls to an entry before clicking it, then idles so navigation has finished
 * before any check.
 */
package com.t4a.guitartuner

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.Navigation
import com.t4a.guitartuner.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = resetApp()

    private val main by lazy { launchMain().get() }
    /**
     * Root View of the fragment the nav host currently shows. It throws if no fragment is primary.
     */
    private val screen get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
    private val prefs get() = GlobalContext.get().get<Prefs>()
    private fun destination() = Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id
    /**
     * Non-null asserted, so a missing id fails the test at once.
     */
    private fun <T : View> view(id: Int): T = main.findViewById(id)!!
    private fun checks() = listOf(R.id.gdprCheckbox1, R.id.gdprCheckbox2, R.id.gdprCheckbox3).map { view<CheckBox>(it).isChecked }

    private fun openFromDrawer(item: String) {
        main
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText(item).performScrollTo().performClick()
        idle()
    }

    @Test
    fun privacySavesItsChoicesOnlyWithTheButton() {
        // main is touched before Prefs is written, so the write reaches the Koin context the
        // activity uses. Crash reports are set on first, to show the screen loads stored values:
        // checkbox 2 starts checked.
        main
        prefs.crashReportsEnabled = true
        openFromDrawer("Privacy")
        assertEquals(R.id.gdprFragment, destination())
        assertEquals(listOf(false, true, false), checks())
        // Clicking a title flips its checkbox. Leaving with back discards the change: Prefs keep
        // their values and gdprCompletedVersion stays 0.
        view<View>(R.id.gdprTitle1).performClick()
        view<View>(R.id.gdprTitle2).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.tunerFragment, destination())
        assertEquals(listOf(false, true, false, 0), with(prefs) {
            listOf(analyticsEnabled, crashReportsEnabled, showPersonalizedAds, gdprCompletedVersion)
        })

        // Checkbox 2 is still on from Prefs. Turning on titles 1 and 3 and pressing the button
        // saves all three, records version 5 and returns to the tuner.
        openFromDrawer("Privacy")
        view<View>(R.id.gdprTitle1).performClick()
        view<View>(R.id.gdprTitle3).performClick()
        view<View>(R.id.gdprButton).performClick()
        idle()
        assertEquals(R.id.tunerFragment, destination())
        assertEquals(listOf(true, true, true, 5), with(prefs) {
            listOf(analyticsEnabled, crashReportsEnabled, showPersonalizedAds, gdprCompletedVersion)
        })
    }

    @Test
    fun privacyInfoPanelsOpenAndClose() {
        openFromDrawer("Privacy")
        // Each info button toggles its panel between VISIBLE and GONE and swaps its icon between
        // close_button and down_arrow. Robolectric's shadow reports which resource each drawable
        // came from.
        for ((button, info) in listOf(R.id.imageButton1 to R.id.gdprMoreInfo1, R.id.imageButton2 to R.id.gdprMoreInfo2, R.id.imageButton3 to R.id.gdprMoreInfo3)) {
            view<View>(button).performClick()
            assertEquals(View.VISIBLE, view<View>(info).visibility)
            assertEquals(R.drawable.close_button, shadowOf(view<ImageButton>(button).drawable).createdFromResId)
            view<View>(button).performClick()
            assertEquals(View.GONE, view<View>(info).visibility)
            assertEquals(R.drawable.down_arrow, shadowOf(view<ImageButton>(button).drawable).createdFromResId)
        }
    }

    @Test
    fun aboutOpensFromTheDrawer() {
        openFromDrawer("About")
        assertEquals(R.id.aboutFragment, destination())
        // Assumes every child of the About screen's root is a TextView, and that there are exactly
        // two.
        val texts = (0 until screen.childCount).map { (screen.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Banjo Tuner", "Version 1.10.4"), texts)
    }
}
