/*
 * A Material3 slider with a value label above it that moves sideways to follow the thumb.
 * BoxWithConstraints supplies the available width. getSliderOffset turns the value's fraction of
 * the range into the label's start padding. The label shows the value as a truncated integer, with
 * "+" appended at the top of an open-ended range. Changes reach the caller as strings.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BadSliderWithLabel(
	value: Float,
	valueRange: ClosedFloatingPointRange<Float>,
	finiteEnd: Boolean,
	labelMinWidth: Dp = 24.dp,
	onValueChange: (String) -> Unit
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
		modifier = Modifier
	) {
		BoxWithConstraints(
			modifier = Modifier.fillMaxWidth()
		) {
			// The extra 8 dp matches the label's 4 dp padding on each side, e.g. box 300 dp, label
			// 32 dp, fraction 0.5 gives 134 dp.
			val sliderOffset = getSliderOffset(
				value = value,
				valueRange = valueRange,
				boxWidth = maxWidth,
				labelWidth = labelMinWidth + 8.dp
			)
			// For example, range 0..10 with finiteEnd false and value 10 shows "10+", while 3.7
			// shows "3".
			val toShow = if (!finiteEnd && value >= valueRange.endInclusive) "${value.toInt()}+"
				else value.toInt().toString()
			SliderLabel(
				label = toShow,
				modifier = Modifier.padding(start = sliderOffset),
				minWidth = labelMinWidth,
			)
		}
		Slider(
			modifier = Modifier.fillMaxWidth(),
			value = value,
			valueRange = valueRange,
			onValueChange = { onValueChange(it.toString()) },
		)
	}
}

@Composable
fun SliderLabel(
	label: String,
	minWidth: Dp,
	modifier: Modifier = Modifier
) {
	Text(
		text = label,
		color = Color.White,
		textAlign = TextAlign.Center,
		modifier = modifier
			.background(
				color = Color.Blue,
				shape = RoundedCornerShape(4.dp)
			)
			.padding(4.dp)
			.defaultMinSize(minWidth = minWidth)
	)
}

private fun getSliderOffset(
	value: Float,
	valueRange: ClosedFloatingPointRange<Float>,
	boxWidth: Dp,
	labelWidth: Dp
): Dp {
	// Clamping pins the label to an edge when the value lies outside the range.
	val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
	val fraction = calcFraction(valueRange.start, valueRange.endInclusive, coercedValue)
	return (boxWidth - labelWidth) * fraction
}

/**
 * An empty range yields 0 instead of dividing by zero, e.g. a=0, b=20, pos=5 gives 0.25.
 */
private fun calcFraction(a: Float, b: Float, pos: Float) =
	(if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)
