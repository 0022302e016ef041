/*
 * Declares a composable whose body is empty, so it draws nothing.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.runtime.Composable

@Composable
fun NoteButton() {

}
