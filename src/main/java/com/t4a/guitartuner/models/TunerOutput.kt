package com.t4a.guitartuner.models

/**
 * One reading of the tuner: the detected frequency in Hz.
 */
data class TunerOutput(val frequency: Double)
