/*
 * Shows a stage introduction in a Compose Dialog: a kicker in the stage colour, an optional
 * avatar, a headline, a message, an optional link, a "don't show again" checkbox and an OK button.
 * The checkbox value lives in remembered local state and goes to whichever callback closes the
 * dialog: onDismiss for a tap outside or back, onConfirm for OK. onConfirm defaults to onDismiss,
 * so a caller that gives one handler gets it for both. The Dialog is composed unconditionally, so
 * it goes away only when the caller stops composing StageIntroDialog.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.meldalor.harmonize.R

/**
 * The card that introduces a stage: a kicker in the stage colour, an avatar, a headline, a
 * message, an optional link and a "don't show again" box. Both callbacks get that box's state:
 * onConfirm from the OK button, onDismiss from a tap outside or back.
 */
@Composable
fun StageIntroDialog(
    mainColor: Color,
    titleText: String,
    headline: String,
    message: String,
    avatarDrawableRes: Int?,
    linkText: String? = null,
    onLinkClick: () -> Unit = {},
    onDismiss: (Boolean) -> Unit,
    onConfirm: (Boolean) -> Unit = onDismiss,
) {
    // The box starts unchecked each time the dialog enters composition, and remember keeps the
    // value across recompositions. It is not stored here, only passed out through the callbacks.
    var dontShow by remember { mutableStateOf(false) }
    // The lambda reads dontShow when it runs, so a dismissal reports the box as it is at that
    // moment.
    Dialog(onDismissRequest = { onDismiss(dontShow) }) {
        // spacedBy puts a 10 dp gap between each pair of shown children, so the optional avatar
        // and link bring their gaps with them.
        Column(
            modifier = Modifier
                .background(Color(0xFF1E1B24), RoundedCornerShape(20.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(titleText, color = mainColor, fontSize = 13.sp, fontWeight = FontWeight.Black)
            // With a null resource there is no image and no space is reserved for one.
            if (avatarDrawableRes != null) {
                // A null contentDescription marks the avatar as decorative for accessibility
                // services.
                Image(painterResource(avatarDrawableRes), contentDescription = null, modifier = Modifier.size(88.dp))
            }
            Text(headline, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(message, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp, textAlign = TextAlign.Center)
            // The link does not close the dialog. With the default onLinkClick it can be tapped
            // but does nothing.
            if (linkText != null) {
                Text(linkText, color = mainColor, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onLinkClick))
            }
            // Tapping the label flips the box through the row's clickable. The Checkbox sets the
            // value it is given through onCheckedChange.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { dontShow = !dontShow }) {
                Checkbox(checked = dontShow, onCheckedChange = { dontShow = it })
                Text(stringResource(R.string.stage_intro_dont_show), color = Color.White, fontSize = 13.sp)
            }
            // OK reports the current box state through onConfirm. Black text stays readable on the
            // light stage colours.
            Button(
                onClick = { onConfirm(dontShow) },
                colors = ButtonDefaults.buttonColors(containerColor = mainColor, contentColor = Color.Black),
            ) { Text(stringResource(R.string.ok)) }
        }
    }
}
