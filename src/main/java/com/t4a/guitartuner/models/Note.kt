package com.t4a.guitartuner.models

import kotlin.math.pow

/**
 * A note written as its name with an optional octave: "A4", "B♭3", "D♯3" or "E".
 */
data class Note(val name: String) {
    val noteName = name.trimEnd { it.isDigit() }
    val hasOctave = noteName.length < name.length
    /**
     * 4 when the note is written without an octave.
     */
    val octave = if (hasOctave) name.substring(noteName.length).toInt() else 4

    /**
     * Equal-tempered frequency in Hz with A4 at referenceA4, e.g. G3 is 196.0 at 440.
     */
    fun frequency(referenceA4: Double): Double {
        val semitone = NATURAL_SEMITONES["CDEFGAB".indexOf(noteName[0])] +
            noteName.count { it == '♯' } - noteName.count { it == '♭' }
        return referenceA4 * 2.0.pow(((octave - 4) * 12 + semitone - 9) / 12.0)
    }

    private companion object {
        val NATURAL_SEMITONES = intArrayOf(0, 2, 4, 5, 7, 9, 11)
    }
}
