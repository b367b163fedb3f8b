package app.ui.components;

import bd.a_2;
import bd.b_2;

enum TitleBarStyle {
    ChevronOnly,
    Title,
    BackFull;

    /**
     * Built once from values() when the class is initialized, in declaration order.
     */
    private static final a_2 entries = b_2.a(values());
}
