package app.res3

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import u1.g3_2
import u1.n0_2

object BitmapResources {
    @JvmStatic
    fun g3_2.a_2.loadBitmap(
        resources: Resources,
        @DrawableRes drawableId: Int,
    ): g3_2 {
        // The cast throws ClassCastException if the resource is not a bitmap drawable.
        val drawable =
            resources.getDrawable(drawableId, null)
                as BitmapDrawable
        return n0_2.c(drawable.bitmap)
    }
}
