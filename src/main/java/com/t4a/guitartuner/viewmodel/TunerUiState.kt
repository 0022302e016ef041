package com.t4a.guitartuner.viewmodel

import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.models.tunings.Tuning

/**
 * Represents the complete state for the Tuner screen.
 * @param tunerDropdownOpened Indicates if the tuning selection dropdown is open.
 * @param stringDetection Mode for detecting strings automatically or manually.
 * @param showAdditionalInformation Toggles display of extra data.
 * @param leftHandedMode Toggles UI layout for left-handed users.
 * @param referenceFrequency The base frequency for A4 (e.g., 440Hz).
 * @param sensitivity The sensitivity for pitch detection.
 * @param targetNote The note currently being targeted for tuning.
 * @param frequency The currently detected frequency.
 * @param cents The deviation from the target note in cents.
 * @param selectedString The currently selected string.
 * @param tuning The current tuning.
 */
data class TunerUiState(
    val tunerDropdownOpened: Boolean = false,
    val stringDetection: Boolean = true,
    val showAdditionalInformation: Boolean = false,
    val leftHandedMode: Boolean = false,
    val referenceFrequency: Int = 440,
    val sensitivity: Int = 50,
    val targetNote: Note = Note("A4"),
    val frequency: Double = 0.0,
    val cents: Double = 0.0,
    val selectedString: Int = 0,
    val tuning: Tuning = Tuning("Standard", "E2,A2,D3,G3,B3,E4")
)
