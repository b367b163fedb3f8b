/*
 * Builds and launches a plain-text share. The three pieces are joined by joinNonBlank and sent as
 * EXTRA_TEXT through a system chooser that has no title.
 */
package app.links;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public abstract class ShareIntents {
    public static final void shareText(Context context, String text, String hashtag, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(hashtag, "hashtag");
        Intrinsics.checkNotNullParameter(url, "url");
        String body = joinNonBlank(text, hashtag, url);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", body);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static final String joinNonBlank(String text, String hashtag, String url) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(hashtag, "hashtag");
        Intrinsics.checkNotNullParameter(url, "url");
        // Blank pieces, whether empty or whitespace only, are dropped before joining, so the
        // message never contains empty lines. Example: text "Hi", hashtag "  " and url "u" give
        // "Hi\nu". If all three pieces are blank, the result is empty. A limit of -1 means no
        // truncation, so the "..." marker is never added.
        List<String> parts = CollectionsKt.listOf(text, hashtag, url);
        Collection<String> filtered = new ArrayList<>();
        for (String part : parts) {
            if (!StringsKt.isBlank(part)) {
                filtered.add(part);
            }
        }
        String joined = CollectionsKt.joinToString(filtered, "\n", "", "", -1, "...", null);
        return joined;
    }
}
