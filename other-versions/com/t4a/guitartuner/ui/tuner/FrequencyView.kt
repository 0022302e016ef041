/*
 * Shows a frequency as a large integer part, a dot, a two-digit fraction and "Hz", laid out around
 * a dot at the horizontal centre over a state-coloured background, or a red panel with a message
 * when the microphone is off. onSizeChanged derives the text sizes and the fixed x and baseline
 * positions from the view size. setFrequency measures the integer part and places it so it ends
 * one margin left of the dot. Drawing happens in dispatchDraw, which reads the frequency and flags
 * set by the four setters, each of which calls invalidate.
 */
package com.t4a.guitartuner.ui.tuner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils

import com.t4a.guitartuner.R
import com.t4a.guitartuner.utils.color
import com.t4a.guitartuner.utils.round

class FrequencyView : View {

    private val dejaVuFont = Typeface.createFromAsset(context.assets, "DejaVuSans.ttf")
    private val bgRect = Rect()
    private val textBoundRect = Rect()
    private val bgPaint = Paint()
    private val textPaint = Paint()

    /**
     * Defaults until onSizeChanged replaces them with sizes derived from the height.
     */
    private var textSizeBig = 120f
    private var textSizeSmall = 60f
    private var textSizeMedium = 80f

    private var frequency = 0.0
    private var greenRange = false
    private var chromaticMode = false
    private var micEnabled = false

    private var textBaseline = 0f
    private var textDotPos = 0f
    private var textBeforePos = 0f
    private var textAfterPos = 0f
    private var textHzPos = 0f
    private var textErrorDisabledXPos = 0f
    private var textErrorDisabledYPos = 0f
    private var textMargin = 0f

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        bgPaint.color = ColorUtils.setAlphaComponent(color(R.color.tuner_dark_grey), 160)
        textPaint.let {
            it.isFakeBoldText = false
            it.typeface = dejaVuFont
            it.textSize = textSizeBig
            it.textAlign = Paint.Align.LEFT
            it.color = color(R.color.white)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        bgPaint.color = ColorUtils.setAlphaComponent(color(R.color.tuner_dark_grey), 160)
        textPaint.let {
            it.isFakeBoldText = false
            it.typeface = dejaVuFont
            it.textSize = textSizeBig
            it.textAlign = Paint.Align.LEFT
            it.color = color(R.color.white)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setWillNotDraw(false)
        bgPaint.color = ColorUtils.setAlphaComponent(color(R.color.tuner_dark_grey), 160)
        textPaint.let {
            it.isFakeBoldText = false
            it.typeface = dejaVuFont
            it.textSize = textSizeBig
            it.textAlign = Paint.Align.LEFT
            it.color = color(R.color.white)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgRect.set(0, 0, width, height)

        // For a 100 px high view these come to 60, 42 and 30.
        textSizeBig = height * 0.6f
        textSizeMedium = textSizeBig * 0.7f
        textSizeSmall = textSizeBig * 0.5f

        textPaint.textSize = textSizeBig
        textPaint.getTextBounds("8", 0, 1, textBoundRect)
        // Baseline that centres a digit vertically: with height 100 and an "8" 44 px tall, it is
        // 100 - 28 = 72.
        textBaseline = height - (height - textBoundRect.height()) / 2f
        textDotPos = width / 2f
        textPaint.getTextBounds(".", 0, 1, textBoundRect)
        // The gap between parts is 1.5 dot widths; the fraction starts one dot width plus that gap
        // after the centre, and "Hz" starts after the width of two medium digits plus another gap.
        textMargin = textBoundRect.width() * 1.5f
        textAfterPos = textDotPos + textBoundRect.width() + textMargin
        textPaint.textSize = textSizeMedium
        textPaint.getTextBounds("88", 0, 2, textBoundRect)
        textHzPos = textAfterPos + textBoundRect.width() + textMargin

        textPaint.textSize = textSizeSmall
        textPaint.getTextBounds(resources.getString(R.string.tuner_mic_disabled), 0, resources.getString(R.string.tuner_mic_disabled).length, textBoundRect)

        // Centres the disabled message using its bounds at the small size.
        textErrorDisabledXPos = width / 2f - textBoundRect.width() / 2f
        textErrorDisabledYPos = height / 2f + textBoundRect.height() / 2f

        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if(micEnabled) {
            // Green range takes priority over chromatic mode, which takes priority over the
            // default translucent grey.
            bgPaint.color = when {
                greenRange -> color(R.color.green_range)
                chromaticMode -> color(R.color.additional_info_background)
                else -> color(R.color.tuner_dark_grey, 160)
            }

            canvas.drawRect(bgRect, bgPaint)

            // A frequency of exactly 0 leaves only the background.
            if (frequency != 0.0) {
                var beforeDot = frequency.toInt()
                // Example: 82.41 gives beforeDot 82 and afterDot 41, drawn as 82 . 41 Hz.
                var afterDot = Math.round((frequency - beforeDot).round(2) * 100).toInt()

                // A fraction rounding to 100 (for example .996) carries into the integer part; a
                // negative one is shown as 00.
                if (afterDot >= 100) {
                    beforeDot += 1
                }
                if (afterDot >= 100 || afterDot < 0) {
                    afterDot = 0
                }

                textPaint.textSize = textSizeBig
                canvas.drawText(".", textDotPos, textBaseline, textPaint)
                canvas.drawText(beforeDot.toString(), textBeforePos, textBaseline, textPaint)
                textPaint.textSize = textSizeMedium
                // %02d keeps two digits, so a fraction of 5 is drawn as 05.
                canvas.drawText(String.format("%02d", afterDot), textAfterPos, textBaseline, textPaint)
                textPaint.textSize = textSizeSmall
                canvas.drawText("Hz", textHzPos, textBaseline, textPaint)
            }
        } else {
            bgPaint.color = color(R.color.tuner_red)
            canvas.drawRect(bgRect, bgPaint)
            textPaint.textSize = textSizeSmall
            canvas.drawText(resources.getString(R.string.tuner_mic_disabled), textErrorDisabledXPos, textErrorDisabledYPos, textPaint)
        }
    }

    fun setFrequency(f: Double) {
        frequency = f
        textPaint.textSize = textSizeBig
        textPaint.getTextBounds(frequency.toInt().toString(), 0, frequency.toInt().toString().length, textBoundRect)
        // Only this setter places the integer part, ending it one margin left of the dot. It
        // relies on textDotPos and textMargin from onSizeChanged, and after a resize the old
        // position stays until the next call.
        textBeforePos = textDotPos - textBoundRect.width() - textMargin
        invalidate()
    }

    fun setGreenRange(b: Boolean) {
        greenRange = b
        invalidate()
    }

    fun setChromaticMode(b: Boolean) {
        chromaticMode = b
        invalidate()
    }

    fun setMicEnabled(b: Boolean) {
        micEnabled = b
        invalidate()
    }
}
