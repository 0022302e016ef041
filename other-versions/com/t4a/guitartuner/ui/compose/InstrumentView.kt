/*
 * Renders one instrument's picture with a per-string highlight. The instrument name picks a
 * drawable, a set of button coordinates and a list of per-string overlay paths, and the selected
 * string index picks one overlay. The inner ConstraintLayout keeps the picture at a fixed aspect
 * ratio inside side margins. InstrumentViewLayoutContent draws the picture inside that box and
 * receives the notes and onNoteClick. NeckView is laid out beside it.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.t4a.guitartuner.R
import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.utils.Constants

@Composable
fun InstrumentView(
    modifier: Modifier = Modifier,
    instrumentName: String,
    selectedString: Int = 0, onNoteClick : (Int,Note) -> Unit, notes: List<Note>)
{
    // Unknown names get the six-string guitar image, but the name must still have an entry in both
    // Constants maps below.
    val view_image : Int = when(instrumentName){
        "banjo4" -> R.drawable.ih_banjo4
        "banjo5" -> R.drawable.ih_banjo5
        "violin" -> R.drawable.ih_violin
        "ukulele" -> R.drawable.ih_ukulele
        "bass4" -> R.drawable.ih_bass4
        "bass5" -> R.drawable.ih_bass5
        "bass6" -> R.drawable.ih_bass6
        "mandolin" -> R.drawable.ih_mandolin
        "guitar6" -> R.drawable.ih_guitar6
        "guitar7" -> R.drawable.ih_guitar7
        "guitar8" -> R.drawable.ih_guitar8
        "balalaika" -> R.drawable.ih_balalaika
        "charango" -> R.drawable.ih_charango
        else -> {R.drawable.ih_guitar6}
    }

    // The !! throws a NullPointerException when the name has no entry, so callers must pass a key
    // present in both BUTTON_COORDINATES and OVERLAY_PATHS.
    val buttonCoordinates = Constants.BUTTON_COORDINATES[instrumentName]!!
    val overlayPath = Constants.OVERLAY_PATHS[instrumentName]!!
    val stringsNumber = overlayPath.size
    // Out-of-range string selection falls back to the first overlay
    val currentOverlayPath = if(selectedString >= overlayPath.size) {
        overlayPath[0]
    }else{
        // Only the upper bound is checked, so selectedString must not be negative.
        overlayPath[selectedString]
    }

    ConstraintLayout(modifier = modifier) {
        val(constraintLayoutInstrument, neckView) = createRefs()
        ConstraintLayout(
            modifier = Modifier.constrainAs(constraintLayoutInstrument){
                top.linkTo(parent.top)
                start.linkTo(parent.start, margin = 48.dp)
                end.linkTo(parent.end,margin = 48.dp)
                // Example: a 600dp-wide parent minus two 48dp margins leaves 504dp of width, and
                // the 7:9 ratio then gives 648dp of height.
                width = Dimension.fillToConstraints
                height = Dimension.ratio("7:9") // width:height ratio of 7:9
            })
        {
            val instrumentLayout = createRef()
            InstrumentViewLayoutContent(
                Modifier.constrainAs(instrumentLayout){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                view_image,buttonCoordinates,currentOverlayPath,notes,selectedString,onNoteClick)
        }
        // NeckView gets its constraints from neckConstraints, which is handed the instrument box's
        // reference rather than the parent.
        NeckView(Modifier.constrainAs(neckView,neckConstraints(constraintLayoutInstrument)),instrumentName = instrumentName)
    }
}

@Preview
@Composable
fun InstrumentViewPreview(){
    // Selects string index 3; if the violin overlay list has three or fewer entries, overlay 0 is
    // shown instead.
    InstrumentView(
        modifier = Modifier
            .width(600.dp)
            .height(600.dp),
        instrumentName = "violin",
        onNoteClick = {_,_ -> },
        notes = listOf(
            Note("A3"),
            Note("B♭3"),
            Note("C2"),
            Note("D♯3")
        ),
        selectedString = 3,
    )
}
