/*
 * Collects third-party license texts for display. loadLicenses reads a metadata resource as lines
 * and a license resource as raw bytes. parseLicenseBlobs turns each metadata line into a span
 * through parseSpan, cuts UTF-8 text out of the bytes for valid, first-seen names, and sorts the
 * entries by lowercased name. A separately stored Bravura license asset is then appended and the
 * combined list is sorted again. LicenseEntry and TextSpan are immutable holders whose equality
 * compares all of their fields.
 */
package app.rhythm2;

import android.content.Context;

import com.meldalor.harmonize.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LicenseLoader {
    public static final LicenseLoader INSTANCE = new LicenseLoader();

    private LicenseLoader() {
    }

    /**
     * Reads the whole asset as UTF-8 and wraps it in one entry under a fixed display name.
     */
    private final List<LicenseEntry> loadBravuraLicense(Context context) {
        List<LicenseEntry> entries;
        try {
            InputStream stream = context.getAssets().open("licenses/bravura_license.txt");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            String text = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192));
            entries = CollectionsKt.listOf(new LicenseEntry("Bravura (music font)", text));
        } catch (Throwable e) {
            // A missing or unreadable asset yields no entry
            entries = CollectionsKt.emptyList();
        }
        return entries;
    }

    /**
     * Works in passes over the metadata lines. Lines that parseSpan rejects are dropped. A span is
     * kept only if it starts at or after 0, has a positive length and ends inside the blob: with a
     * 100-byte blob, 90:10 is kept but 90:11 is not.
     */
    public final List<LicenseEntry> parseLicenseBlobs(List<String> metaLines, byte[] blob) {
        Intrinsics.checkNotNullParameter(metaLines, "metaLines");
        Intrinsics.checkNotNullParameter(blob, "blob");
        // Records names already seen, so that for a repeated name only the first valid span in
        // metadata order can produce an entry.
        Set seen = (Set) new LinkedHashSet();
        List<TextSpan> spans = new ArrayList<>();
        for (String metaLine : metaLines) {
            TextSpan res = INSTANCE.parseSpan(metaLine);
            if (res != null) {
                spans.add(res);
            }
        }
        List<TextSpan> validSpans = new ArrayList<>();
        for (TextSpan it : spans) {
            if (it.getStart() >= 0 && it.getLength() > 0 && it.getStart() + it.getLength() <= blob.length) {
                validSpans.add(it);
            }
        }
        List<LicenseEntry> entries = new ArrayList<>();
        for (TextSpan span : validSpans) {
            // seen.add runs first, so a name is marked as seen even when its trimmed text turns
            // out empty, and a later span with that name is then skipped as well. The text is
            // decoded as UTF-8 and trimmed of surrounding whitespace.
            LicenseEntry licenseEntry = (seen.add(span.getName()) && StringsKt.trim(new String(blob, span.getStart(), span.getLength(), Charsets.UTF_8)).toString().length() != 0) ? new LicenseEntry(span.getName(), StringsKt.trim(new String(blob, span.getStart(), span.getLength(), Charsets.UTF_8)).toString()) : null;
            if (licenseEntry != null) {
                entries.add(licenseEntry);
            }
        }
        // Sorting ignores case by comparing lowercased names, and sortedWith keeps entries with
        // equal names in their original order.
        return CollectionsKt.sortedWith(entries, new LicenseNameOrderComparator());
    }

    /**
     * Neither raw resource is read inside a try block, so a failure there propagates to the
     * caller; only the Bravura asset falls back to an empty list. The metadata becomes one list
     * element per line, and the blob is read fully into memory.
     */
    public final List<LicenseEntry> loadLicenses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InputStream openRawResource = context.getResources().openRawResource(R.raw.third_party_license_metadata);
        Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
        List metaLines = TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192));
        InputStream openRawResource2 = context.getResources().openRawResource(R.raw.third_party_licenses);
        Intrinsics.checkNotNullExpressionValue(openRawResource2, "openRawResource(...)");
        byte[] blob = ByteStreamsKt.readBytes(openRawResource2);
        // The Bravura entry is appended after parsing and the whole list is sorted again, so it
        // ends up in name order among the others rather than at the end.
        return CollectionsKt.sortedWith(CollectionsKt.plus((Collection) parseLicenseBlobs(metaLines, blob), (Iterable) loadBravuraLicense(context)), new LicenseNameSortComparator());
    }

    /**
     * Expects "start:length name": for "120:45 Some Lib " it returns start 120, length 45 and name
     * "Some Lib". It returns null when there is no space, when the first space is at index 0 or is
     * the last character, when the header does not split into exactly two parts on ':' (as in
     * "1:2:3 X"), when either part is not an int, or when the name is blank. Negative numbers
     * parse here and are filtered out later by parseLicenseBlobs.
     */
    public final TextSpan parseSpan(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        int separator = StringsKt.indexOf((CharSequence) line, ' ', 0, false);
        if (separator <= 0 || separator == line.length() - 1) {
            return null;
        }
        String headerPart = line.substring(0, separator);
        Intrinsics.checkNotNullExpressionValue(headerPart, "substring(...)");
        List headerParts = StringsKt.split((CharSequence) headerPart, new char[]{':'}, false, 0);
        if (headerParts.size() != 2) {
            return null;
        }
        Integer start = StringsKt.toIntOrNull((String) headerParts.get(0));
        if (start == null) {
            return null;
        }
        Integer length = StringsKt.toIntOrNull((String) headerParts.get(1));
        if (length == null) {
            return null;
        }
        String remainder = line.substring(separator + 1);
        Intrinsics.checkNotNullExpressionValue(remainder, "substring(...)");
        String name = StringsKt.trim((CharSequence) remainder).toString();
        return name.length() == 0 ? null : new TextSpan(start.intValue(), length.intValue(), name);
    }

    /**
     * License ready for display. Equality and hash use both name and text, so two entries with the
     * same name but different text are distinct.
     */
    public static final class LicenseEntry {
        private final String name;
        private final String text;

        public LicenseEntry(String name, String text) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(text, "text");
            this.name = name;
            this.text = text;
        }

        public final String getName() {
            return this.name;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LicenseEntry)) {
                return false;
            }
            LicenseEntry licenseEntry = (LicenseEntry) other;
            if (!Intrinsics.areEqual(this.name, licenseEntry.name)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, licenseEntry.text);
        }

        public int hashCode() {
            String str = this.name;
            String str2 = this.text;
            return (str.hashCode() * 31) + str2.hashCode();
        }

        public String toString() {
            String str = this.name;
            String str2 = this.text;
            return "Entry(name=" + str + ", text=" + str2 + ")";
        }
    }

    /**
     * Byte range into the license blob, plus its name. The values are stored as given; only
     * parseLicenseBlobs checks them.
     */
    public static final class TextSpan {
        private final int length;
        private final String name;
        private final int start;

        public TextSpan(int start, int length, String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.start = start;
            this.length = length;
            this.name = name;
        }

        public final int getLength() {
            return this.length;
        }

        public final String getName() {
            return this.name;
        }

        public final int getStart() {
            return this.start;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextSpan)) {
                return false;
            }
            TextSpan span = (TextSpan) other;
            if (this.start != span.start) {
                return false;
            }
            if (this.length != span.length) {
                return false;
            }
            return Intrinsics.areEqual(this.name, span.name);
        }

        public int hashCode() {
            int i = this.start;
            int i2 = this.length;
            String str = this.name;
            return (((i * 31) + i2) * 31) + str.hashCode();
        }

        public String toString() {
            String str = "Span(start=" + this.start + ", length=" + this.length + ", name=" + this.name;
            return str + ")";
        }
    }
}
