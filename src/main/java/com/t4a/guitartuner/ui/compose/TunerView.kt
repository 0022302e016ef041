/*
 * Draws a tuner face: a half-disc meter with flat and sharp symbols on it, and the target note's
 * name above it. The outer ConstraintLayout pins the meter to its own bottom edge, centred, and
 * sits the note text just above the meter. The inner ConstraintLayout places the meter's contents
 * on guidelines set as fractions of the meter's size, so the whole face scales with the available
 * width. No state is kept, so the output depends only on the modifier and targetNote.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.ui.compose.theme.Colors
import com.t4a.guitartuner.ui.compose.theme.dejaVuSansFamily

/**
 * Both parameters have defaults, so the preview renders this with Note("A4").
 */
@Preview
@Composable
fun TunerView(
    modifier: Modifier = Modifier,
    targetNote: Note = Note("A4")
) {
        ConstraintLayout(
            modifier = modifier.background(Colors.TopAreaBackground)
        ) {

            val (meter, text) = createRefs()

            // The box is 95% of the width and half as tall. Percent corners are taken from the
            // shorter side, so 100% gives each top corner a radius equal to the height, which
            // turns the box into a half-disc. In the 600 dp preview that is 570 by 285 with a
            // radius of 285.
            ConstraintLayout(modifier = Modifier
                .clip(RoundedCornerShape(
                    topStartPercent = 100,
                    topEndPercent = 100))
                .background(Colors.MeterBackground)
                .fillMaxWidth(.95f)
                .aspectRatio(2f)
                .constrainAs(meter) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {

                val (meterBar, flatNote, sharpNote) = createRefs()

                // Each guideline is a fraction of the meter box: 0.5 from the top marks its
                // vertical middle.
                val guidelineStart = createGuidelineFromStart(0.1f)
                val guidelineEnd = createGuidelineFromEnd(0.1f)
                val guidelineMiddle = createGuidelineFromTop(0.5f)
                val guidelineFlat = createGuidelineFromStart(0.2f)
                val guidelineSharp = createGuidelineFromEnd(0.2f)

                // Linking top and bottom to the same guideline centres the bar on the middle line.
                // The bar spans 10% to 90% of the width, and the 3:1 ratio sets its height to a
                // third of that width (456 by 152 in the preview).
                Box(modifier = Modifier.constrainAs(meterBar) {
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                    top.linkTo(guidelineMiddle)
                    bottom.linkTo(guidelineMiddle)
                    width = Dimension.fillToConstraints
                    height = Dimension.ratio("3:1")
                })

                // Start and end both link to the guideline at 20%, which centres the flat sign on
                // that point.
                Text(
                    text = "\u266D",
                    modifier = Modifier.constrainAs(flatNote) {
                        top.linkTo(guidelineMiddle)
                        bottom.linkTo(guidelineMiddle)
                        start.linkTo(guidelineFlat)
                        end.linkTo(guidelineFlat)
                    },
                    color = Color.White,
                    fontFamily = dejaVuSansFamily,
                )

                // This mirrors the flat sign, centred on the guideline 20% in from the end.
                Text(
                    text = "\u266F",
                    modifier = Modifier.constrainAs(sharpNote) {
                        top.linkTo(guidelineMiddle)
                        bottom.linkTo(guidelineMiddle)
                        start.linkTo(guidelineSharp)
                        end.linkTo(guidelineSharp)
                    },
                    color = Color.White,
                    fontFamily = dejaVuSansFamily,
                )

            }

            // When the note has an octave, it is appended at 18 sp with a negative baseline shift.
            // This draws it smaller and lowered after the 32 sp name.
            val noteText = buildAnnotatedString {
                append(targetNote.noteName)
                if(targetNote.hasOctave) {
                    withStyle(
                        SpanStyle(
                            fontSize = 18.sp,
                            baselineShift = BaselineShift(-.1f)
                        )
                    ) {
                        append(targetNote.octave.toString())
                    }
                }
            }

            Text(
                text = noteText,
                modifier = Modifier.constrainAs(text) {
                    // Only the bottom is constrained, so the text rests on the meter's top edge,
                    // centred between the meter's sides.
                    bottom.linkTo(meter.top)
                    start.linkTo(meter.start)
                    end.linkTo(meter.end)
                },
                color = Color.White,
                fontSize = 32.sp,
                fontFamily = dejaVuSansFamily,
            )
        }
}

@Preview
@Composable
fun TunerViewPreview() {
    // The fixed 600 by 600 dp size gives the meter a definite width for its fractions and ratios
    // to work from.
    TunerView(modifier = Modifier
        .height(600.dp)
        .width(600.dp))
}
