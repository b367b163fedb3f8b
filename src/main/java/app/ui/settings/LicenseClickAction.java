package app.ui.settings;

import hd.a_2;
import hd.l_2;

import app.rhythm2.LicenseLoader;

import uc.c0_2;

/**
 * Click handler bound to one entry. It reports that entry to onSelect.
 */
final class LicenseClickAction implements a_2 {
    final l_2 onSelect;
    final LicenseLoader.LicenseEntry entry;

    LicenseClickAction(l_2 function1, LicenseLoader.LicenseEntry licenseEntry) {
        this.onSelect = function1;
        this.entry = licenseEntry;
    }

    public final void onClick() {
        onSelect.h(entry);
    }

    @Override
    public Object c() {
        // c() runs the same click as onClick and returns c0_2.a.
        onClick();
        return c0_2.a;
    }
}
