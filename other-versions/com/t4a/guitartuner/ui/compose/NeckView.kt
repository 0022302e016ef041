/*
 * Draws the neck picture for a string instrument. A lowercase name key picks one drawable
 * resource, and that image is stretched to fill whatever size the caller's modifier gives the
 * surrounding box. The preview renders the six-string guitar at 600 by 80 dp.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.t4a.guitartuner.R

/**
 * Matching uses exact, case-sensitive string equality, so "Guitar6" takes the fallback branch.
 */
@Composable
fun NeckView(modifier: Modifier = Modifier, instrumentName: String) {
    // Unknown instrument names fall back to the six-string guitar neck
    val drawableId = when(instrumentName) {
        "charango" -> R.drawable.in_charango
        "balalaika" -> R.drawable.in_balalaika
        "guitar6" -> R.drawable.in_guitar6
        "guitar7" -> R.drawable.in_guitar7
        "guitar8" -> R.drawable.in_guitar8
        "ukulele" -> R.drawable.in_ukulele
        "mandolin" -> R.drawable.in_mandolin
        "bass6" -> R.drawable.in_bass6
        "bass5" -> R.drawable.in_bass5
        "bass4" -> R.drawable.in_bass4
        "violin" -> R.drawable.in_violin
        "banjo5" -> R.drawable.in_banjo5
        "banjo4" -> R.drawable.in_banjo4
        else -> R.drawable.in_guitar6
    }
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // FillBounds scales width and height independently, so the drawable's aspect ratio follows
        // the box. Because the image then covers the box exactly, the Center alignment causes no
        // visible shift.
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            alignment = Alignment.Center,
        )
    }
}

@Preview
@Composable
fun NeckViewTest() {
    // A wide, short box like this, about 7.5 to 1, shows the neck stretched lengthwise.
    NeckView(modifier = Modifier
        .width(600.dp)
        .height(80.dp), instrumentName = "guitar6")
}
