/*
 * Shows a frequency reading as a decimal number followed by "Hz" on a translucent full-width
 * strip. The value is rounded and split at its decimal point into integer and fraction text. A
 * ConstraintLayout pins a "." at the centre; the integer grows leftward from it and the fraction
 * and unit rightward, all sharing the point's baseline.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.t4a.guitartuner.ui.compose.theme.Colors
import com.t4a.guitartuner.utils.round

@Composable
fun FrequencyView(modifier: Modifier, frequency: Double) {
    // Destructuring needs at least two parts after the split, e.g. 162.43 gives "162" and "43";
    // text with no '.' would throw.
    val (integer, decimal) = frequency.round(2).toString().split('.')

    ConstraintLayout(
        modifier
            .background(color = Colors.masterFrequencyBackground.copy(alpha = 0.6F))
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        val (aIntValue, aPoint, aDecimalValue, aUnit) = createRefs()

        // Every other text is linked to this point, so it stays centred however many digits either
        // side has.
        Text(text = ".", modifier = Modifier.constrainAs(aPoint) {
            centerTo(parent)
        }, fontSize = 36.sp, color = Color.White)

        Text(
            text = integer, modifier = Modifier.constrainAs(aIntValue) {
                end.linkTo(aPoint.start)
                // Baseline links keep the 36sp integer and the 28sp fraction and unit on one text
                // line despite their different heights.
                baseline.linkTo(aPoint.baseline)
            }, fontSize = 36.sp, color = Color.White
        )

        Text(
            text = decimal, modifier = Modifier.constrainAs(aDecimalValue) {
                start.linkTo(aPoint.end)
                baseline.linkTo(aPoint.baseline)
            }, fontSize = 28.sp, color = Color.White
        )

        Text(text = "Hz", modifier = Modifier.constrainAs(aUnit) {
            // The unit follows the fraction, so it shifts right as the fraction text gets longer.
            start.linkTo(aDecimalValue.end)
            baseline.linkTo(aPoint.baseline)
        }, fontSize = 28.sp, color = Color.White)


    }
}

@Preview
@Composable
fun FrequencyViewPreview() {
    FrequencyView(modifier = Modifier, frequency = 162.43)
}
