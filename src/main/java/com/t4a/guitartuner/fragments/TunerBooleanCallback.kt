/*
 * A single no-op Boolean callback; invoking it with any value does nothing.
 */
package com.t4a.guitartuner.fragments

internal object TunerBooleanCallback : (Boolean) -> Unit {
    override fun invoke(showConsentPrompt: Boolean) {
    }
}
