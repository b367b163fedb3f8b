/*
 * Holds an immutable title, summary and URL for one column entry. Equality covers all three
 * fields, and a validity check looks at the title and the URL.
 */
package app.rhythm2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnLocalization {
    private final String title;
    private final String summary;
    private final String url;

    public ColumnLocalization(String title, String summary, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.summary = summary;
        this.url = url;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isValid() {
        return this.title.length() > 0 && StringsKt.startsWith(this.url, "https://", true);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnLocalization)) {
            return false;
        }
        ColumnLocalization columnLocalization = (ColumnLocalization) obj;
        if (!Intrinsics.areEqual(this.title, columnLocalization.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, columnLocalization.summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, columnLocalization.url)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three hashes with multiplier 31 in title, summary, url order, consistent with
     * equals.
     */
    public int hashCode() {
        return (((this.title.hashCode() * 31) + this.summary.hashCode()) * 31) + this.url.hashCode();
    }

    public String toString() {
        return "ColumnLocalization(title=" + this.title + ", summary=" + this.summary + ", url=" + this.url + ")";
    }
}
