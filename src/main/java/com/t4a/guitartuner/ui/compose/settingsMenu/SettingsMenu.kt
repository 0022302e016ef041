/*
 * Draws the drawer content: each control shows the current TunerUiState and writes its change
 * through TunerViewModel, which saves it to Prefs and emits a new state that recomposes this menu.
 * The column scrolls, so every entry stays reachable.
 */
package com.t4a.guitartuner.ui.compose.settingsMenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import com.t4a.guitartuner.R
import com.t4a.guitartuner.ui.compose.BadSliderWithLabel
import com.t4a.guitartuner.viewmodel.TunerUiState
import com.t4a.guitartuner.viewmodel.TunerViewModel

/**
 * The drawer: the tuner's settings, each kept through TunerViewModel, and the ways to the app's
 * other screens.
 */
@Composable
fun SettingsMenu(tunerUiState: TunerUiState, tunerViewModel: TunerViewModel) {
    // Captured during composition, since click handlers cannot read composition locals; it is the
    // view used to find the NavController.
    val view = LocalView.current
    ModalDrawerSheet {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The switch's new value is ignored; the view model flips the stored setting instead.
            SettingSwitch("String detection", tunerUiState.stringDetection) {
                tunerViewModel.toggleStringDetection()
            }
            SettingSwitch("Additional information", tunerUiState.showAdditionalInformation) {
                tunerViewModel.setShowAdditionalInformation(it)
            }
            SettingSwitch("Left-handed mode", tunerUiState.leftHandedMode) {
                tunerViewModel.setLeftHandedMode(it)
            }
            Text("Reference frequency (Hz)")
            // Limited to 420 to 460 Hz; the value is cut to a whole number, e.g. 440.7 is saved as
            // 440.
            BadSliderWithLabel(tunerUiState.referenceFrequency.toFloat(), 420f..460f, finiteEnd = true) {
                tunerViewModel.setReferenceFrequency(it.toFloat().toInt())
            }
            Text("Sensitivity")
            // Feeds the loudness threshold in detectPitch; higher values let quieter sound
            // through.
            BadSliderWithLabel(tunerUiState.sensitivity.toFloat(), 0f..100f, finiteEnd = true) {
                tunerViewModel.setSensitivity(it.toFloat().toInt())
            }
            // findNavController throws IllegalStateException when no NavController is found from
            // view.
            TextButton(onClick = { Navigation.findNavController(view).navigate(R.id.gdprFragment) }) {
                Text("Privacy")
            }
            TextButton(onClick = { Navigation.findNavController(view).navigate(R.id.proDialogFragment) }) {
                Text("Pro version")
            }
            TextButton(onClick = { Navigation.findNavController(view).navigate(R.id.aboutFragment) }) {
                Text("About")
            }
        }
    }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The label takes all the width the switch leaves, pushing the switch to the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
