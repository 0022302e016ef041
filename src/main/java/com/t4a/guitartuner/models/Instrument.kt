package com.t4a.guitartuner.models

import com.t4a.guitartuner.models.tunings.Tuning

/**
 * An instrument by the name the code knows it by ("banjo5"), with its tunings.
 */
data class Instrument(val name: String, val tunings: List<Tuning>)
