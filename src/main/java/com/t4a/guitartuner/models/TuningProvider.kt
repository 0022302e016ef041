package com.t4a.guitartuner.models

import com.t4a.guitartuner.models.tunings.Tuning

/**
 * The instrument families of this flavour, each a list of instruments, indexed as Prefs'
 * lastFamilySelected, lastInstrumentSelected and lastTuningSelected are.
 */
class TuningProvider {
    val families = listOf(
        listOf(
            Instrument("banjo4", listOf(
                Tuning("Tenor Standard", "C3,G3,D4,A4"),
                Tuning("Irish Tenor", "G2,D3,A3,E4"),
                Tuning("Chicago", "D3,G3,B3,E4"),
                Tuning("Plectrum", "C3,G3,B3,D4"),
            )),
            Instrument("banjo5", listOf(
                Tuning("Open G", "G4,D3,G3,B3,D4"),
                Tuning("Double C", "G4,C3,G3,C4,D4"),
                Tuning("Drop C", "G4,C3,G3,B3,D4"),
                Tuning("Open D", "F♯4,D3,F♯3,A3,D4"),
                Tuning("Sawmill", "G4,D3,G3,C4,D4"),
            )),
        )
    )
}
