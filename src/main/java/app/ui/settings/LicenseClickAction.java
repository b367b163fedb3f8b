/*
 * Wraps one license entry and a selection callback as a no-argument Kotlin function, so a click
 * handler can hand that entry to the callback and return Unit.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.rhythm2.LicenseLoader;

import kotlin.Unit;

final class LicenseClickAction implements Function0 {
    final Function1 onSelect;
    final LicenseLoader.LicenseEntry entry;

    LicenseClickAction(Function1 function1, LicenseLoader.LicenseEntry licenseEntry) {
        this.onSelect = function1;
        this.entry = licenseEntry;
    }

    public final void onClick() {
        onSelect.invoke(entry);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
