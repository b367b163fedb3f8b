/*
 * Maps two system broadcasts onto its ScreenStateMonitor: user present sets the screen on, screen
 * off sets it off, and any other action leaves it unchanged.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenStateMonitor owner;

    ScreenStateReceiver(ScreenStateMonitor screenStateMonitor, ScreenStateMarker screenStateMarker) {
        this.owner = screenStateMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The on state follows USER_PRESENT, sent after unlock, not SCREEN_ON.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOn(this.owner, true);
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOn(this.owner, false);
        }
    }
}
