package ui.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon of one of the other apps: a rounded tile in a colour taken from the app id, with the
 * id's first letter. The remote iconUrl is not fetched.
 */
@Composable
fun OtherAppIcon(id: String, iconUrl: String?) {
    val hue = ((id.hashCode() % 360) + 360) % 360
    Box(
        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)).background(Color.hsv(hue.toFloat(), 0.5f, 0.75f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(id.take(1).uppercase(), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    }
}
