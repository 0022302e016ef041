/*
 * Logs a debug message when the consent prompt finishes; the Boolean argument is ignored.
 */
package com.t4a.guitartuner.fragments

import timber.log.Timber

internal object TunerGdprDoneCallback : (Boolean) -> Unit {
    override fun invoke(showConsentForm: Boolean) {
        Timber.d("Ads : gdpr prompt is done, we can show ads")
    }
}
