/*
 * Drives the top bar and settings drawer of a launched MainActivity through Compose semantics. It
 * checks that each control reaches both TunerViewModel's tunerUiState and the Koin-held Prefs.
 * resetApp runs after every test and stops Koin, so each launch starts from fresh state.
 */
package com.t4a.guitartuner

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.viewmodel.TunerUiState
import com.t4a.guitartuner.viewmodel.TunerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = resetApp()

    /**
     * Fetched on each use, because resetApp stops the Koin context that a cached Prefs would
     * belong to.
     */
    private val prefs get() = GlobalContext.get().get<Prefs>()

    @Test
    fun topBarOpensTheDrawerTogglesThePickerAndStringDetection() {
        val tunerViewModel = launchMain().get().getViewModel<TunerViewModel>()
        val menu = compose.onNodeWithContentDescription("Settings")
        menu.performClick()
        compose.onNodeWithText("Privacy").assertIsDisplayed()
        // The same button closes the drawer again, which hides the Privacy entry.
        menu.performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Privacy").assertIsNotDisplayed()

        // Each click on the tuning name flips tunerDropdownOpened.
        compose.onNodeWithText("Open G").performClick()
        assertTrue(tunerViewModel.tunerUiState.value.tunerDropdownOpened)
        compose.onNodeWithText("Open G").performClick()
        assertFalse(tunerViewModel.tunerUiState.value.tunerDropdownOpened)

        // Detection starts on, so the first click turns it off in both state and Prefs, and the
        // second click turns it back on.
        compose.onNodeWithContentDescription("String Detection").performClick()
        assertFalse(tunerViewModel.tunerUiState.value.stringDetection)
        assertFalse(prefs.stringDetection)
        compose.onNodeWithContentDescription("String Detection").performClick()
        assertTrue(prefs.stringDetection)
    }

    @Test
    fun drawerSettingsGoToTheStateAndPrefs() {
        val tunerViewModel = launchMain().get().getViewModel<TunerViewModel>()
        compose.onNodeWithContentDescription("Settings").performClick()
        // Switches are picked by position. The expected state below takes the first three to be
        // string detection, additional information and left-handed mode, each flipped from its
        // default.
        val switches = compose.onAllNodes(isToggleable())
        for (i in 0..2) switches[i].performClick()
        // Sliders are the nodes that accept SetProgress. The first becomes the reference frequency
        // 432 and the second the sensitivity 80.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(432f) }
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(80f) }

        val expected = TunerUiState(
            stringDetection = false, showAdditionalInformation = true, leftHandedMode = true,
            referenceFrequency = 432, sensitivity = 80
        )
        // A newly built TunerViewModel must show the same values, so they were saved and not only
        // held in memory. targetNote and tuning are left out of the comparison.
        for (state in listOf(tunerViewModel.tunerUiState.value, TunerViewModel().tunerUiState.value)) {
            assertEquals(expected, state.copy(targetNote = expected.targetNote, tuning = expected.tuning))
        }
        assertEquals(listOf(false, true, true, 432, 80), with(prefs) {
            listOf(stringDetection, showAdditionalInfo, leftHandedDisplay, referenceTuning, sensitivity)
        })
    }
}
