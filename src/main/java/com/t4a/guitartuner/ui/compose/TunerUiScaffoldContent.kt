/*
 * Builds a composable lambda instead of drawing, so whoever runs the content supplies the padding
 * that keeps it clear of the bars around it. The background is applied before that padding, so it
 * fills the whole area while the content sits inside.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.t4a.guitartuner.ui.compose.theme.Colors
import com.t4a.guitartuner.utils.round
import com.t4a.guitartuner.viewmodel.TunerUiState
import com.t4a.guitartuner.viewmodel.TunerViewModel

/**
 * The tuner screen under the top bar: the target note over its meter, then the detected
 * frequency, and the cents from the target with additional information on.
 */
fun tunerUiScaffoldContent(
    showAds: Boolean,
    selectedInstrumentName: String,
    tunerUiState: TunerUiState,
    selectedString: Int,
    tunerViewModel: TunerViewModel,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        Modifier.fillMaxSize().background(Colors.TopAreaBackground).padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The target note is the first string's until a reading sets it.
        TunerView(Modifier.fillMaxWidth(), tunerUiState.targetNote)
        FrequencyView(Modifier, tunerUiState.frequency)
        if (tunerUiState.showAdditionalInformation) {
            // Shown to one decimal, e.g. 12.34 cents reads as 12.3 cents, and a whole value keeps
            // its trailing .0.
            Text("${tunerUiState.cents.round(1)} cents", color = Color.White)
        }
    }
}
