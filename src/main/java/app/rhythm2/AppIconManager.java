/*
 * Keeps a fixed list of six selectable app icons and switches between them by enabling one named
 * component of the app's own package through PackageManager and disabling the rest. Each
 * IconOption pairs a stable id with a component suffix and the string and drawable resources used
 * to show that choice. getCurrentIconId reads the component states back to find the active id, and
 * setIcon writes them. Both build the component name as the package name, a dot and the alias
 * name. The first option is the fallback whenever no alias reads as enabled.
 */
package app.rhythm2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AppIconManager {

    public static final int $stable = 8;

    public static final AppIconManager INSTANCE;

    /**
     * Order matters: index 0 is the default icon, and getCurrentIconId stops at the first enabled
     * entry, so if several aliases are enabled at once the earlier one wins.
     */
    private static final List ICON_OPTIONS;

    /**
     * Value holder for one icon choice. Equality and hashing cover all four fields, so two options
     * with the same id but different resources are not equal.
     */
    public static final class IconOption {

        private final String id;

        private final String aliasName;

        private final int displayNameRes;

        private final int previewRes;

        public IconOption(String id, String aliasName, int displayNameRes, int previewRes) {
            Objects.requireNonNull(id, "id");
            Objects.requireNonNull(aliasName, "aliasName");
            this.id = id;
            this.aliasName = aliasName;
            this.displayNameRes = displayNameRes;
            this.previewRes = previewRes;
        }

        public final String getAliasName() {
            return this.aliasName;
        }

        public final int getDisplayNameRes() {
            return this.displayNameRes;
        }

        public final String getId() {
            return this.id;
        }

        public final int getPreviewRes() {
            return this.previewRes;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IconOption)) {
                return false;
            }
            IconOption iconOption = (IconOption) obj;
            if (!Intrinsics.areEqual(this.id, iconOption.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.aliasName, iconOption.aliasName)) {
                return false;
            }
            if (this.displayNameRes != iconOption.displayNameRes) {
                return false;
            }
            if (this.previewRes != iconOption.previewRes) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Chains the four fields with the usual multiply-by-31 step, using the same fields
            // that equals compares.
            return (((((this.id.hashCode() * 31) + this.aliasName.hashCode()) * 31) + Integer.hashCode(this.displayNameRes)) * 31) + Integer.hashCode(this.previewRes);
        }

        public String toString() {
            return "IconOption(id=" + this.id + ", aliasName=" + this.aliasName + ", displayNameRes=" + this.displayNameRes + ", previewRes=" + this.previewRes + ')';
        }
    }

    static {
        AppIconManager appIconManager = new AppIconManager();
        INSTANCE = appIconManager;
        ICON_OPTIONS = CollectionsKt.listOf(new IconOption("ebifurya", "IconEbifurya", R.string.app_icon_name_ebifurya, R.drawable.appicon_preview_ebifurya), new IconOption("kakifurya", "IconKakifurya", R.string.app_icon_name_kakifurya, R.drawable.appicon_preview_kakifurya), new IconOption("murugai", "IconMurugai", R.string.app_icon_name_murugai, R.drawable.appicon_preview_murugai), new IconOption("zenvorio", "IconZenvorio", R.string.app_icon_name_zenvorio, R.drawable.appicon_preview_zenvorio), new IconOption("unicchi", "IconUnicchi", R.string.app_icon_name_unicchi, R.drawable.appicon_preview_unicchi), new IconOption("unicchiPink", "IconUnicchiPink", R.string.app_icon_name_unicchi_pink, R.drawable.appicon_preview_unicchi_pink));
    }

    private AppIconManager() {
    }

    /**
     * Relies on ICON_OPTIONS being non-empty; with the current list this is the "ebifurya" option.
     */
    private final IconOption getDefaultOption() {
        return (IconOption) ICON_OPTIONS.get(0);
    }

    /* The active icon is the first alias whose component is explicitly enabled. */
    public final String getCurrentIconId(Context context) {
        Object obj;
        Objects.requireNonNull(context, "context");
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        List list = ICON_OPTIONS;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            IconOption option = (IconOption) obj;
            // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. A component still in its
            // default state reads as 0 and is not counted, even if it is enabled by default. For
            // package p and option murugai, the component checked is p.IconMurugai.
            if (packageManager.getComponentEnabledSetting(new ComponentName(packageName, packageName + "." + option.getAliasName())) == 1) {
                break;
            }
        }
        IconOption selected = (IconOption) obj;
        // No option is explicitly enabled, for example before setIcon has ever run, so the first
        // option's id is reported.
        if (selected == null) {
            selected = getDefaultOption();
        }
        return selected.getId();
    }

    public final List getIconOptions() {
        return ICON_OPTIONS;
    }

    /**
     * An unknown id changes nothing. For a known id the chosen component is enabled first and only
     * then are the others disabled, so there is never a step where every alias is off. Every call
     * passes flag 1, PackageManager.DONT_KILL_APP.
     */
    public final void setIcon(Context context, String id) {
        Object obj;
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(id, "id");
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Iterator it = ICON_OPTIONS.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((IconOption) obj).getId(), id)) {
                break;
            }
        }
        IconOption selected = (IconOption) obj;
        if (selected != null) {
            ComponentName componentName = new ComponentName(packageName, packageName + "." + selected.getAliasName());
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
            ArrayList others = new ArrayList();
            for (Object item : ICON_OPTIONS) {
                if (!Intrinsics.areEqual(((IconOption) item).getId(), id)) {
                    others.add(item);
                }
            }
            int size = others.size();
            int i = 0;
            while (i < size) {
                IconOption other = (IconOption) others.get(i);
                i++;
                // State 2 is COMPONENT_ENABLED_STATE_DISABLED. Each alias that was not chosen is
                // turned off explicitly rather than reset to its default state.
                packageManager.setComponentEnabledSetting(new ComponentName(packageName, packageName + "." + other.getAliasName()), 2, 1);
            }
        }
    }
}
