/*
 * Holds composable content as values inside singleton objects, so each lambda is built once, when
 * its object is first used. For the instrument drawing, lambda_3 wraps lambda_2 in a vector group
 * named instrumentHead, and lambda_2 wraps lambda_1 in a group named strings, where the paths are
 * actually emitted. Each tuner lambda draws one white material icon with its own content
 * description.
 */
package com.t4a.guitartuner.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon

internal object ComposableSingletons {
  internal object InstrumentSVGViewKt {
    // Draws every part of the banjo head, each part in its own debug colour
    internal val lambda_1: @Composable () -> Unit = {
      INSTRUMENT_HEADS_PATHS["banjo4"]!!["pegs"]!!.forEach {
        // Each entry's first element is parsed as SVG path data; a missing banjo4 or part key
        // makes the !! throw a NullPointerException.
        Path(pathData = PathParser().parsePathString(it[0]).toNodes(), fill =
            SolidColor(Color.Gray), fillAlpha = 0.5f)
      }
      INSTRUMENT_HEADS_PATHS["banjo4"]!!["head"]!!.forEach {
        Path(pathData = PathParser().parsePathString(it[0]).toNodes(), fill =
            SolidColor(Color.Red), fillAlpha = 0.5f)
      }
      INSTRUMENT_HEADS_PATHS["banjo4"]!!["strings"]!!.forEach {
        // Every strings entry draws the same fixed rectangle, spanning x 293.28 to 299.16 and y
        // 749.07 to 971.67.
        Path(pathData = PathBuilder().apply {
          moveTo(299.16f, 971.67f)
          horizontalLineToRelative(-5.88f)
          verticalLineToRelative(-222.6f)
          horizontalLineToRelative(5.88f)
          verticalLineToRelative(222.6f)
          close()
        }.nodes, fill = SolidColor(Color.Blue), fillAlpha = 0.5f)
      }
      INSTRUMENT_HEADS_PATHS["banjo4"]!!["tuners"]!!.forEach {
        Path(pathData = PathParser().parsePathString(it[0]).toNodes(), fill =
            SolidColor(Color.Green), fillAlpha = 0.5f)
      }
      INSTRUMENT_HEADS_PATHS["banjo4"]!!["test"]!!.forEach {
        // These are drawn last and fully opaque, so they cover the half-transparent parts beneath
        // them.
        Path(pathData = PathParser().parsePathString(it[0]).toNodes(), fill =
            SolidColor(Color.Yellow), fillAlpha = 1f)
      }
    }

    internal val lambda_2: @Composable () -> Unit = {
      Group(name = "strings", content = lambda_1)
    }

    /**
     * Both Float arguments are ignored, so the result is the same whatever values are passed.
     */
    internal val lambda_3: @Composable (Float, Float) -> Unit = { _, _ ->
      Group(name = "instrumentHead", content = lambda_2)
    }
  }

  internal object TunerUIKt {
    internal val lambda_1: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.Settings, contentDescription = "Open Menu Button", tint =
          Color.White)
    }

    internal val lambda_2: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.Star, contentDescription = "Toggle string detection", tint =
          Color.White)
    }
  }
}
