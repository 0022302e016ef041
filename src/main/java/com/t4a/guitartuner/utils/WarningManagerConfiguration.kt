/*
 * Carries the activity, text and three colors that showWarning hands to Snacky.
 */
package com.t4a.guitartuner.utils

import android.app.Activity

class WarningManagerConfiguration(
    val activity: Activity,
    val warningText: String,
    val textColor: Int,
    val backgroundColor: Int,
    val actionTextColor: Int
) {
}
