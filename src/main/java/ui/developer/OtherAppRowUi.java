/*
 * Holds the data for one row describing another app: id, name, description, an optional iconUrl
 * and a url. Two instances are equal when all five fields match, and hashCode combines the same
 * fields, so the class can serve as a set member or map key.
 */
package ui.developer;

import kotlin.jvm.internal.Intrinsics;

public final class OtherAppRowUi {
    private final String description;
    private final String iconUrl;
    private final String id;
    private final String name;
    private final String url;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherAppRowUi)) {
            return false;
        }
        OtherAppRowUi otherAppRowUi = (OtherAppRowUi) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matters only for iconUrl.
        return Intrinsics.areEqual(this.id, otherAppRowUi.id) && Intrinsics.areEqual(this.name, otherAppRowUi.name) && Intrinsics.areEqual(this.description, otherAppRowUi.description) && Intrinsics.areEqual(this.iconUrl, otherAppRowUi.iconUrl) && Intrinsics.areEqual(this.url, otherAppRowUi.url);
    }

    public int hashCode() {
        // Fields are folded with a 31 multiplier in the order id, name, description, iconUrl, url.
        // A null iconUrl contributes 0, since it is the only field allowed to be null.
        int iHashCode = ((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31;
        String str = this.iconUrl;
        return ((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.url.hashCode();
    }

    public String toString() {
        return "OtherAppRowUi(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", iconUrl=" + this.iconUrl + ", url=" + this.url + ")";
    }

    /**
     * Every argument except iconUrl is checked to be non-null, and a null there fails during
     * construction. A null iconUrl is accepted, and equals, hashCode and toString all handle it.
     */
    public OtherAppRowUi(String id, String name, String description, String iconUrl, String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }
}
