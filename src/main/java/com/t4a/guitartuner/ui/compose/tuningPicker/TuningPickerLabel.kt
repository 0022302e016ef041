/*
 * Shows the selected tuning's name in the top bar as a clickable area; what a click does is left
 * to onTuningPickerClick.
 */
package com.t4a.guitartuner.ui.compose.tuningPicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.t4a.guitartuner.models.tunings.Tuning
import com.t4a.guitartuner.ui.compose.theme.Colors

/**
 * The top bar's label with the tuning's name; a click opens or closes the tuning picker.
 */
@Composable
fun TuningPickerLabel(modifier: Modifier, tuningLabel: Tuning, onTuningPickerClick: () -> Unit) {
    // clickable goes on the Box, so the whole area the caller's modifier gives responds, not only
    // the text.
    Box(modifier.clickable(onClick = onTuningPickerClick), contentAlignment = Alignment.Center) {
        // One line only, so a long name is cut rather than growing the bar.
        Text(
            text = tuningLabel.name,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Colors.topBarText,
            fontSize = 20.sp,
            maxLines = 1
        )
    }
}
