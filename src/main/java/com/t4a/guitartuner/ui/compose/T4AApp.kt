/*
 * Root composable that observes the view model's tuner output, tuning and instrument LiveData. It
 * remembers the last positive frequency and passes the selected instrument's name to TunerUI
 * inside a light Material theme.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import com.t4a.guitartuner.ui.compose.theme.Colors
import com.t4a.guitartuner.viewmodel.TunerViewModel

@Composable
fun T4AApp(tunerViewModel: TunerViewModel) {
    val tunerOutput = tunerViewModel.tunerOutput.observeAsState()
    val selectedTuning = tunerViewModel.selectedTuning.observeAsState()
    val selectedInstrument = tunerViewModel.selectedInstrument.observeAsState()
    // Remembered state survives recomposition. It is updated only for positive readings, so a
    // reading of 82.4 followed by 0.0 keeps 82.4.
    val prevFrequency = remember { mutableDoubleStateOf(0.0) }
    val calibration = remember { mutableFloatStateOf(440f) }
    // A null output, or no output yet, is treated as 0.0 and is never stored.
    val frequency = tunerOutput.value?.frequency ?: 0.0
    if (frequency > 0.0) {
        prevFrequency.doubleValue = tunerOutput.value?.frequency ?: 0.0
    }


    // Only the primary color and the medium shape are overridden, and medium shapes become
    // circles.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Colors.mainColor
        ),
        shapes = Shapes(medium = CircleShape)
    ) {
        // Requires selectedInstrument to hold a value at first composition, or `!!` throws.
        TunerUI(selectedInstrument.value!!.name, 0, false, tunerViewModel)
    }
}
