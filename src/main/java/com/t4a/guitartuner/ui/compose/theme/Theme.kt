/*
 * Fixed colours for the Compose tuner screens, as opaque 0xAARRGGBB values, and the app's DejaVu
 * Sans font family.
 */
package com.t4a.guitartuner.ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.t4a.guitartuner.R

/**
 * The tuner screen's colours: white text reads on every background here.
 */
object Colors {
    val mainColor = Color(0xFF1E5AC8)
    val secondaryColor = Color(0xFFE0A030)
    val topBarBackground = Color(0xFF202830)
    val topBarText = Color.White
    val TopAreaBackground = Color(0xFF2A3440)
    val MeterBackground = Color(0xFF3C4A5A)
    val masterFrequencyBackground = Color(0xFF101418)
}

/**
 * Built once, when this file's top-level values are first used, from the bundled font resource.
 */
val dejaVuSansFamily = FontFamily(Font(R.font.dejavu_sans))
