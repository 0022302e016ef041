/*
 * A toggle button that shows a translated note name and keeps a validation percentage that
 * animates up toward 100 and back down to 0. startAnimation drives a ValueAnimator from the
 * current percentage to 100. Each animation frame goes through setValidationPercentage, which
 * stores the value and invalidates. stopAnimation waits, then unwinds the percentage toward 0.
 * resetAnimation sets everything back to 0 and checked. onMeasure forces a square size and fits
 * validationRect inside it for the stroked filledPaint.
 */
package com.t4a.guitartuner.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatToggleButton
import com.t4a.guitartuner.R
import com.t4a.guitartuner.models.Note
import com.t4a.guitartuner.utils.NoteTranslator
import com.t4a.guitartuner.utils.color
import com.t4a.guitartuner.utils.toPx

/**
 * Toggle button showing a note, with an animated validation percentage
 */
class TunerKeyButton : AppCompatToggleButton {
	/**
	 * Blocks a second startAnimation while one is active and makes stopAnimation do nothing when
	 * none started; cleared at 100 or when the delayed stop runs.
	 */
	private var animationStarted = false
	private var isCompleted = false
	/**
	 * Kept in 0..100 by the animators' start and end values.
	 */
	private var validationPercentage = 0 // percentage
	/**
	 * A cancelled animator is replaced with a fresh instance, so each run sets its values and
	 * listener anew.
	 */
	private var buttonAnimator = ValueAnimator()

    private val strokeWidth = toPx(5)
	private val validationRect = RectF()
	private val filledPaint = Paint()

    var note: Note = Note("A4") // tone of the key
    set(value) {
        field = value
        text = NoteTranslator.instance.translateNote(value)
    }

    var stringNumber: Int = 0
    set(value) {
        field = value
        // The string number is also stored as the view tag, so it travels with the view.
        tag = value
    }

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Removing the transformation keeps the note text as translated, without the button's
        // default case change.
        transformationMethod = null
        isSoundEffectsEnabled = false
        // With both texts null, toggling the checked state does not overwrite the note text.
        textOn = null
        textOff = null

		isChecked = false
		gravity = Gravity.CENTER
		setTypeface(Typeface.createFromAsset(context.assets, "DejaVuSans.ttf"), Typeface.BOLD)
		setTextColor(color(R.color.tuner_btn_text))
		setBackgroundResource(R.drawable.circled_button_drawable)
		setPadding(1, 1, 1, 1)

		filledPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@TunerKeyButton.strokeWidth
            color = this@TunerKeyButton.color(R.color.green_range)
        }
        validationRect.set(0f, 0f, 0f, 0f)
	}

    private fun setValidationPercentage(newPercent: Int) {
        validationPercentage = newPercent
        // Reaching 100 completes validation and unchecks the button, which also ends the started
        // state.
        if (newPercent == 100) {
            isCompleted = true
            animationStarted = false
            isChecked = false
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // enforce circular button shape
        setMeasuredDimension(width, width)

        // The rect is inset by half the stroke so the stroke stays inside the view, e.g. width 100
        // px with stroke 10 px gives 5..95.
        validationRect.set(
            strokeWidth / 2f,
            strokeWidth / 2f,
            width.toFloat() - strokeWidth / 2f,
            width.toFloat() - strokeWidth / 2f
        )
    }

    fun resetAnimation() {
        if (buttonAnimator.isRunning) {
            buttonAnimator.cancel()
            buttonAnimator = ValueAnimator()
        }

        validationPercentage = 0
        isCompleted = false
        animationStarted = false
        // After a reset the button is left checked, ready for a new validation.
        isChecked = true
        invalidate()
    }

	fun startAnimation() {
		if (!animationStarted) {
			animationStarted = true

			if (buttonAnimator.isRunning) {
				buttonAnimator.cancel()
				buttonAnimator = ValueAnimator()
			}

			buttonAnimator.apply {
				setObjectValues(validationPercentage, 100) // set start-end values
				removeAllUpdateListeners()
				addUpdateListener {
					// when the animation redraws, updates the shape
					setValidationPercentage(buttonAnimator.animatedValue as Int)
				}
				// time of the animation is related to distance to cover in terms of percentage
				duration = ((100 - validationPercentage) * 20).toLong()
				// Duration scales with the distance left, e.g. starting at 40 gives 60 × 20 = 1200
				// ms, and starting at 0 gives 2000 ms.
				start()
			}
		}
	}

	fun stopAnimation() {
		if (animationStarted) {
			// The flag stays set during the 200 ms wait, so a startAnimation in that window is
			// ignored and then cancelled here.
			Handler().postDelayed({
                animationStarted = false

                if (buttonAnimator.isRunning) {
                    buttonAnimator.cancel()
                    buttonAnimator = ValueAnimator()
                }

                buttonAnimator.apply {
					setObjectValues(validationPercentage, 0) // set start-end values
					removeAllUpdateListeners()
					addUpdateListener {
						// when the animation redraws, updates the shape
						setValidationPercentage(buttonAnimator.animatedValue as Int)
					}
					// duration is proportional to the percentage to unwind
					duration = (validationPercentage * 50).toLong()
					// Unwinding from 60% lasts 60 × 50 = 3000 ms and starts 200 + 500 ms after the
					// call.
					startDelay = 500
					start()
				}
			}, 200)
		}
	}
}
