package harmonize.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's type scale: the Material typography HarmonizeTheme applies, and the named styles screens use directly. */
object ThemeTypography {
    @JvmStatic
    val typography: Typography = Typography()

    /** Small secondary text under settings rows and values. */
    val caption = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 17.sp)

    /** Large numeric read-outs (tempo, counts). */
    val number = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)

    /** Labels drawn on progress bars. */
    val label = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold)

    /** Text of filled buttons. */
    val button = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)
}
