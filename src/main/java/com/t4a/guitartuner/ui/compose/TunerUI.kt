/*
 * Draws the tuner's main screen: a modal drawer holding the settings menu, wrapped around a
 * scaffold whose top bar holds a drawer toggle, a tuning label and a string-detection toggle. A
 * single collected `tunerUiState` feeds the settings menu, the top bar and the scaffold body, so
 * each new state recomposes all three together. Taps on the tuning label and detection button go
 * to the view model, which updates that state. Drawer open and close stay in local drawer state.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.t4a.guitartuner.R
import com.t4a.guitartuner.ui.compose.settingsMenu.SettingsMenu
import com.t4a.guitartuner.ui.compose.theme.Colors
import com.t4a.guitartuner.ui.compose.tuningPicker.TuningPickerLabel
import com.t4a.guitartuner.viewmodel.TunerViewModel

import kotlinx.coroutines.launch

@Composable
fun TunerUI(
    selectedInstrumentName: String,
    selectedString: Int = 0,
    showAds: Boolean = true,
    tunerViewModel: TunerViewModel,

) {

    // `drawerState.open()` and `close()` are suspend functions and `onClick` is not a coroutine,
    // so they run in this scope, which is cancelled when `TunerUI` leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered, so the drawer's position survives the recompositions caused by each state
    // update; it starts closed.
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    // Delegated with `by`, so every read below gets the latest collected value, and a new emission
    // recomposes only the places that read it.
    val tunerUiState by tunerViewModel.tunerUiState.collectAsState()

    // With gestures enabled, the drawer can be swiped open or shut as well as toggled by the menu
    // button.
    ModalNavigationDrawer(
        drawerContent = {
            SettingsMenu(tunerUiState = tunerUiState, tunerViewModel = tunerViewModel)
        },
        drawerState = drawerState,
        gesturesEnabled = true,
        content = {
            Scaffold(
                topBar = {

                    Row(
                        modifier = Modifier
                            .background(Colors.topBarBackground)
                            .height(64.dp)
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top

                    ) {
                        IconButton(
                            onClick = {
                            scope.launch {
                                // Only a closed drawer is opened; in any other state the click
                                // closes it, so repeated taps alternate between the two.
                                if (drawerState.isClosed) drawerState.open() else drawerState.close()
                            }
                        },
                            modifier = Modifier
                                .align(CenterVertically)
                                .clip(shape = CircleShape)
                                .background(Colors.mainColor),
                        ) {
                            // The "Settings" description gives screen readers a label for this
                            // icon-only button, which opens the settings drawer.
                            Icon(
                                imageVector = Icons.Filled.Menu,
                                tint = Colors.topBarText,
                                contentDescription = "Settings"
                            )
                        }





                        // `weight(1f, false)` lets the label take the width left by the two
                        // buttons without being forced to fill it. Its height is 80% of the 64dp
                        // bar, about 51dp. A click asks the view model to flip
                        // `tunerDropdownOpened`.
                        TuningPickerLabel(
                            modifier = Modifier
                                .background(if (tunerUiState.tunerDropdownOpened) Color.Red else Color.Blue)
                                .weight(1f, false)
                                .fillMaxHeight(0.8f)
                                .align(CenterVertically),
                            tuningLabel = tunerUiState.tuning,
                            onTuningPickerClick = { tunerViewModel.toggleTunerDropdown() }
                        )

                        // `clip` comes before `background`, so the colour fills a circle:
                        // `secondaryColor` while string detection is on, `mainColor` while it is
                        // off. Each click flips the flag through the view model.
                        IconButton(
                            onClick = { tunerViewModel.toggleStringDetection() },
                            modifier = Modifier
                                .clip(shape = CircleShape)
                                .align(CenterVertically)
                                .padding(0.dp)
                                .background(
                                    if (tunerUiState.stringDetection) Colors.secondaryColor else Colors.mainColor
                                )

                        ) {
                            // No tint is given, unlike the menu icon, so this icon uses the
                            // default content colour.
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.selected_radio),
                                contentDescription = "String Detection"
                            )
                        }
                    }
                },
                content = tunerUiScaffoldContent(
                    showAds,
                    selectedInstrumentName,
                    tunerUiState,
                    selectedString,
                    tunerViewModel
                )
            )
        }
    )
}
