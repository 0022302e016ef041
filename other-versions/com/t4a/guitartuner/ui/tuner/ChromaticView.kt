/*
 * Draws a horizontal strip of note names over five equal cells, the middle one highlighted, and
 * slides the strip to follow the note and cents it is given. A linked list holds three repeats of
 * the extended note names, and setNote rotates it in place by the distance between the new target
 * index and the previous one. setCents moves every label sideways by the cent value in pixels.
 * onSizeChanged sets the cell width and then calls measureTextSize, which updateLanguage repeats
 * when note names change; each setter calls invalidate.
 */
package com.t4a.guitartuner.ui.tuner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.t4a.guitartuner.R
import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.utils.NOTES
import com.t4a.guitartuner.utils.NOTES_EXTENDED
import com.t4a.guitartuner.utils.NoteTranslator
import com.t4a.guitartuner.utils.color

import java.util.LinkedList
import kotlin.math.abs

class ChromaticView : View {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var textSize: Float = 0f
    private var cellWidth: Float = 0f
    /**
     * Cents from setCents, subtracted straight from each label's x, so 10 cents draws the labels
     * 10 px to the left.
     */
    private var frequencyOffset: Double = 0.0
    private var noteTranslator = NoteTranslator.instance

    private var yOffsetTop: Int = 0
    private var yOffsetMain: Int = 0
    private var smallTextSize: Float = 0f
    private var yOffsetBottom: Int = 0
    private var xOffsetTop: Int = 0
    private var xOffsetBottom: Int = 0

    private val fontTypefaceSans = Typeface.createFromAsset(context.assets, "DejaVuSans.ttf")
    private val textPaint = Paint().apply {
        color = color(R.color.chromatic_text_color)
        typeface = fontTypefaceSans
        textAlign = Paint.Align.CENTER
    }

    private val rectPaint = Paint().apply {
        color = context.color(R.color.tuner_blue, 40)
    }

    private val drawingRect = Rect()

    private var displayedNotes = LinkedList<Note>()
    /**
     * Index the last setNote aimed at, starting at half the list size; it is compared with the
     * NOTES index plus 12 to find how far to rotate.
     */
    private var centerIndex: Int

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Three octaves of notes; enharmonic pairs like "C#/Db" keep their first name
        for(i in 0..2) {
            for (name in NOTES_EXTENDED) {
                var n = Note("A")

                if (name.contains("/")) {
                    val n2Name = name.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                    n = Note(n2Name[0])

                } else {
                    n = Note(name)
                }

                displayedNotes.add(n)
            }
        }
        centerIndex = displayedNotes.size / 2
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // w is divided as an integer first, so a 1003 px view gets 200 px cells.
        cellWidth = (w / 5).toFloat()

        measureTextSize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawingRect.set((2 * cellWidth).toInt(), 0, (3 * cellWidth).toInt(), viewHeight)
        canvas.drawRect(drawingRect, rectPaint)

        // Only entries 0 to 11 are drawn; entry i starts at (i - 4) cell widths, so entries 0 to 3
        // lie left of the view and entry 6 is centred at 2.5 cell widths, inside the highlight (x
        // 500 with 200 px cells).
        for(i in 0..11){
            // Sharps and flats get two half-size labels, the note's own name above the centre line
            // and its enharmonic below, both centred in the cell by the half-cell x offsets.
            if(displayedNotes[i].isSharp or displayedNotes[i].isFlat) {
                textPaint.textSize = smallTextSize
                canvas.drawText(
                        noteTranslator.translateNote(displayedNotes[i]),
                        (((i - 4) * cellWidth + xOffsetTop).toInt() - frequencyOffset).toFloat(),
                        (viewHeight / 2 - yOffsetTop).toFloat(),
                        textPaint
                )
                canvas.drawText(
                        noteTranslator.translateNote(displayedNotes[i].enharmonic),
                        (((i - 4) * cellWidth + xOffsetBottom).toInt() - frequencyOffset).toFloat(),
                        (viewHeight / 2 + yOffsetBottom).toFloat(),
                        textPaint
                )
            } else {
                textPaint.textSize = textSize
                canvas.drawText(
                        noteTranslator.translateNote(displayedNotes[i]),
                        (((i - 4) * cellWidth + cellWidth / 2).toInt() - frequencyOffset).toFloat(),
                        (viewHeight / 2 + yOffsetMain).toFloat(),
                        textPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size the parent offers, so the first layout pass already gives the view room.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun measureTextSize() {
        // Scales so the first note name is one sixth of the view wide: a 600 × 100 view whose name
        // measures 50 px at size 40 ends at 40 × 600 / 6 / 50 = 80.
        textSize = viewHeight * 0.4f
        textPaint.textSize = textSize
        val textWidth = textPaint.measureText(noteTranslator.language.notes.first())
        textSize *= viewWidth / 6f / textWidth
        textPaint.textSize = textSize

        smallTextSize = textSize * 0.5f

        xOffsetTop = (cellWidth * 0.25f).toInt()
        xOffsetBottom = (cellWidth * 0.75f).toInt()

        val rect = Rect()
        // Main labels drop half a glyph height below centre so they sit centred; the small top and
        // bottom labels move up and down by half the height of a name plus a sharp sign.
        textPaint.getTextBounds(noteTranslator.language.notes.first(), 0, 1, rect)
        yOffsetMain = rect.height() / 2
        textPaint.textSize = smallTextSize
        textPaint.getTextBounds(noteTranslator.language.notes.first() + "\u266f", 0, 2, rect)
        yOffsetTop = yOffsetMain - rect.height() / 2
        yOffsetBottom = yOffsetMain + rect.height() / 2

        xOffsetTop = (cellWidth * 0.5f).toInt()
        xOffsetBottom = (cellWidth * 0.5f).toInt()
    }

    fun updateLanguage(){
        measureTextSize()
        invalidate()
    }

    fun setNote(newNote: Note? = null){
        // Example: centerIndex 18 and a note at NOTES index 3 give target 15 and a shift of -3; a
        // note already at the target redraws nothing.
        if((newNote != null) && (NOTES.indexOf(newNote.noteName) + 12) != centerIndex){
            shiftsListBy((NOTES.indexOf(newNote.noteName) + 12) - centerIndex)
            centerIndex = NOTES.indexOf(newNote.noteName) + 12
            invalidate()
        }
    }

    fun setCents(cents: Double){
        frequencyOffset = cents
        invalidate()
    }

    /**
     * Rotation keeps the list length: a negative count moves that many entries from tail to head,
     * a positive one moves them from head to tail, and zero does nothing.
     */
    private fun shiftsListBy(shiftsBy: Int) {
        if(shiftsBy < 0) {
            for(i in 0..abs(shiftsBy) - 1) {
                displayedNotes.addFirst(displayedNotes.removeLast())
            }
        } else {
            for(i in 0..shiftsBy - 1) {
                displayedNotes.addLast(displayedNotes.removeFirst())
            }
        }
    }
}
