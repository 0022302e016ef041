/*
 * Lays out the tuner screen as a Compose constraint layout driven by a state holder and a view
 * model. The class takes its inputs at construction and is called like a composable function with
 * the surrounding padding. Reading tunerUiState.value during composition lets the pitch text,
 * guitar and meter recompose when the state changes, while string taps go back to the view model.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.t4a.guitartuner.R
import com.t4a.guitartuner.viewmodel.TunerUiState
import com.t4a.guitartuner.viewmodel.TunerViewModel

/**
 * Only tunerUiState is read live; the other arguments are fixed vals, so changing them needs a new
 * instance.
 */
class TunerUIContent(
    private val showAds: Boolean,
    private val selectedInstrumentName: String,
    private val tunerUiState: State<TunerUiState>,
    private val selectedString: Int,
    private val tunerViewModel: TunerViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            val (textInfo, guitar, meter) = createRefs()
            val guitarHeight = 150.dp

            // No constrainAs is applied here, so this selector is not placed by any of the created
            // references; taps pass paintTrace = false.
            StringKnobSelector(
                selectedString = selectedString,
                onStringSelected = { index: Int ->
                    tunerViewModel.onStringSelected(
                        stringIndex = index,
                        paintTrace = false
                    )
                }
            )

            AnimatedVisibility(
                modifier = Modifier.constrainAs(textInfo) {
                    centerHorizontallyTo(parent)
                    // A bias of 0.4 puts the text a little above the vertical center of the
                    // parent.
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0.4f)
                },
                visible = !showAds,
            ){
                TunerTextInfo(
                    instrumentName = selectedInstrumentName,
                    instrumentNote = tunerUiState.value.singlePitch,
                    tunerGuitar = R.drawable.ic_logo
                )
            }

            Guitar(
                modifier = Modifier.constrainAs(guitar) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                    width = Dimension.percent(0.8f)
                    // The guitar is pinned to the top, at 80 percent of the parent width and a
                    // fixed 150 dp height.
                    height = Dimension.value(guitarHeight)
                },
                activeString = selectedString,
                tuned = tunerUiState.value.state == PitchComparisonState.EXACT_MATCH,
                straight = tunerUiState.value.steady
            )

            MultipleMeter(
                modifier = Modifier.constrainAs(meter) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    // The meter is pinned to the bottom, and its height is left to its content.
                    width = Dimension.percent(0.8f)
                },
                mainPitch = tunerUiState.value.mainPitch,
                state = tunerUiState.value.state,
                secondaryPitches = tunerUiState.value.secondaryPitches
            )

        }
    }
}
