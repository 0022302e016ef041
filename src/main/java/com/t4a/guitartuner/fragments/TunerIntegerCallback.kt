/*
 * A single no-op Int callback that discards its argument.
 */
package com.t4a.guitartuner.fragments

internal object TunerIntegerCallback : (Int) -> Unit {
    override fun invoke(i: Int) {
    }
}
