package com.t4a.guitartuner.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Renders only the fixed text "ChromaticView"; takes no parameters.
 */
@Composable
fun ChromaticView() {
    // TODO: Por ahora est√° vacio, hay que ponerle el layout que sea...
    Text("ChromaticView")
}
