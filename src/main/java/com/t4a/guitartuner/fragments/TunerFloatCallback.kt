/*
 * A shared no-op Float callback; the value it receives is ignored.
 */
package com.t4a.guitartuner.fragments

internal object TunerFloatCallback : (Float) -> Unit {
    override fun invoke(p1: Float) {
    }
}
