/*
 * Stateless singleton rule: an edge is allowed only when not activated and the zone is anything
 * but RIGHT.
 */
package app.game.trill;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeRule {
    public static final EdgeRule INSTANCE = new EdgeRule();

    private EdgeRule() {}

    public boolean isEdgeAllowed(boolean activated, Alignment zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return !activated && zone != Alignment.RIGHT;
    }
}
