// A Shape that Java can implement: Shape.createOutline takes a Size, so its JVM name is mangled and
// Java cannot override it. Java shapes extend this and implement outline with the packed size
// (width's float bits high, height's low), as the decompiled shapes read it.
@file:JvmName("ShapeBridge")

package app.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

abstract class OutlineShape : Shape {
    abstract fun outline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline

    final override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        outline((size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL), layoutDirection, density)
}
