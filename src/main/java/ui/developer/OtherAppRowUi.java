package ui.developer;

import id.p_2;

/**
 * Value holder for one app row. Equality and hash cover all five fields.
 */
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
        // Two rows are equal only when all five fields match, including both iconUrls being null.
        return p_2.d(this.id, otherAppRowUi.id) && p_2.d(this.name, otherAppRowUi.name) && p_2.d(this.description, otherAppRowUi.description) && p_2.d(this.iconUrl, otherAppRowUi.iconUrl) && p_2.d(this.url, otherAppRowUi.url);
    }

    public int hashCode() {
        // iconUrl is the only field allowed to be null, so it alone hashes null as 0. The others
        // are checked non-null by the constructor.
        int iHashCode = ((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31;
        String str = this.iconUrl;
        return ((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.url.hashCode();
    }

    public String toString() {
        return "OtherAppRowUi(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", iconUrl=" + this.iconUrl + ", url=" + this.url + ")";
    }

    /**
     * id, name, description and url are checked non-null. iconUrl may be null, for a row without
     * an icon.
     */
    public OtherAppRowUi(String id, String name, String description, String iconUrl, String url) {
        p_2.h(id, "id");
        p_2.h(name, "name");
        p_2.h(description, "description");
        p_2.h(url, "url");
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
