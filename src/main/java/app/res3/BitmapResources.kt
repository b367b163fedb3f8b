/*
 * Adds a loader on ImageBitmap's companion that turns a bitmap drawable resource into a Compose
 * ImageBitmap.
 */
package app.res3

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

object BitmapResources {
    @JvmStatic
    fun ImageBitmap.Companion.loadBitmap(
        resources: Resources,
        @DrawableRes drawableId: Int,
    ): ImageBitmap {
        // The id must name a bitmap drawable; any other drawable type makes this cast throw.
        val drawable =
            resources.getDrawable(drawableId, null)
                as BitmapDrawable
        return drawable.bitmap.asImageBitmap()
    }
}
