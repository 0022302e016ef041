package com.t4a.guitartuner.models.tunings

import com.t4a.guitartuner.models.Note

/**
 * A tuning's name and its strings' notes, comma-separated from the first string on.
 */
data class Tuning(val name: String, val noteList: String) {
    val notes = noteList.split(",").map { Note(it.trim()) }
}
