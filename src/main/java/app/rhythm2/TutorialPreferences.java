/*
 * Records, in the private "trill_tutorial" preferences, which subdivision tutorials have been
 * shown and whether the player turned them off. Shown subdivision ints are stored as a string set,
 * read back through getShownSubdivisions and updated by markSubdivisionShown.
 * shouldShowSubdivision combines that set with the "suppressed" flag, which suppress sets.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class TutorialPreferences {
    public static final TutorialPreferences INSTANCE = new TutorialPreferences();

    private TutorialPreferences() {
    }

    private final Set getShownSubdivisions(Context context) {
        Set<String> stringSet = getPrefs(context).getStringSet("shownSubdivisions", SetsKt.emptySet());
        // Guards against a null from getStringSet so the loop always has a set to walk.
        Iterable<String> shownStrings = stringSet == null ? SetsKt.emptySet() : stringSet;
        ArrayList arrayList = new ArrayList();
        for (String str : shownStrings) {
            // Entries that do not parse as integers are skipped rather than failing, so one bad
            // value does not hide the others.
            Integer intOrNull = StringsKt.toIntOrNull(str);
            if (intOrNull != null) {
                arrayList.add(intOrNull);
            }
        }
        return CollectionsKt.toSet(arrayList);
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("trill_tutorial", Context.MODE_PRIVATE);
    }

    public final boolean isSuppressed(Context context) {
        return getPrefs(context).getBoolean("suppressed", false);
    }

    public final void markSubdivisionShown(Context context, int i2) {
        Set<Integer> setMutableSet = CollectionsKt.toMutableSet(getShownSubdivisions(context));
        // add returns false when the value is already present, and then nothing is written;
        // otherwise the whole set is rebuilt as strings and saved.
        if (!setMutableSet.add(Integer.valueOf(i2))) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // A fresh set of strings is built and stored instead of editing the set returned by
        // getStringSet, which SharedPreferences callers must not modify.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(setMutableSet, 10));
        for (Integer value : setMutableSet) {
            arrayList.add(String.valueOf(value.intValue()));
        }
        editor.putStringSet("shownSubdivisions", CollectionsKt.toSet(arrayList)).apply();
    }

    /**
     * Returns false only when i2 is already in the shown set and suppression is on. For example,
     * with the set {4} and i2 of 4, z2 true gives false while z2 false gives true.
     */
    public final boolean shouldShow(int i2, Set set, boolean z2) {
        return !set.contains(Integer.valueOf(i2)) || !z2;
    }

    public final boolean shouldShowSubdivision(Context context, int i2) {
        return shouldShow(i2, getShownSubdivisions(context), isSuppressed(context));
    }

    public final void suppress(Context context) {
        getPrefs(context).edit().putBoolean("suppressed", true).apply();
    }
}
