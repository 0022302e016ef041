/*
 * Shows one warning at a time as an indefinite Snacky snackbar with an "Ok" action. It is styled
 * from a WarningManagerConfiguration. The companion keeps the single instance and the last
 * snackbar, so showWarning can first dismiss whatever it showed before.
 */
package com.t4a.guitartuner.utils

import com.google.android.material.snackbar.Snackbar

import de.mateware.snacky.Snacky

class WarningManager private constructor() {
    companion object {
        private var instance: WarningManager? = null
        /**
         * Null until the first showWarning call; after that, it holds the most recent snackbar,
         * whether or not it is still visible.
         */
        private var snack: Snackbar? = null

        fun getInstance(): WarningManager {
            if(instance == null) {
                instance = WarningManager()
            }
            return instance as WarningManager
        }
    }

    fun hideWarnings(){
        snack?.let {
            if(it.isShown) it.dismiss()
        }
    }

    fun showWarning(configuration: WarningManagerConfiguration) {
        hideWarnings()
        snack = Snacky.builder()
            .setActivity(configuration.activity)
            .setText(configuration.warningText)
            .setActionText("Ok")
            .setTextColor(configuration.textColor)
            .setBackgroundColor(configuration.backgroundColor)
            .setActionTextColor(configuration.actionTextColor)
            .setMaxLines(5)
            .setDuration(Snackbar.LENGTH_INDEFINITE)
            .build().also { it.show() }
    }
}
