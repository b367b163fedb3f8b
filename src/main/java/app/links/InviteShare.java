/*
 * Shares an app invite. It logs a share analytics event tagged with the source, then reads the
 * invite text from resources. It then builds a share link for that same source through WebLinks
 * and opens a text chooser via ShareIntents with a fixed hashtag. The event is logged before the
 * chooser opens, whether or not the user finishes sharing.
 */
package app.links;

import android.app.Activity;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;

public final class InviteShare {

    public static final InviteShare INSTANCE = new InviteShare();

    private InviteShare() {
    }

    public final void shareInvite(Activity activity, String source) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(source, "source");
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.share(source));
        String message = activity.getString(R.string.share_invite_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String url = WebLinks.INSTANCE.getClubShareUrl(source);
        ShareIntents.shareText(activity, message, "#harmonize", url);
    }
}
