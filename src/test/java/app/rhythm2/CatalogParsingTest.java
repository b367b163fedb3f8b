/*
 * Checks parsing of the other-apps catalog and of licence metadata. The apps JSON lists this app,
 * a valid app, an app with an http link and a bare number, and only the valid other app must
 * survive. Schema version 2 makes ifCompatible return null, and text that is not JSON yields no
 * catalog. Licence lines give offset:length spans into one byte blob, and spans past its end or
 * lines without a span are dropped.
 */
package app.rhythm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloaded and bundled catalogs: what is kept, what is skipped, and when a file is rejected. */
@RunWith(RobolectricTestRunner.class)
public class CatalogParsingTest {
    private static final String APPS = "{\"schemaVersion\":1,\"apps\":["
            + "{\"id\":\"self\",\"android\":{\"packageName\":\"com.meldalor.harmonize\",\"url\":\"https://x/self\"},\"name\":{\"en\":\"Self\"}},"
            + "{\"id\":\"jump\",\"android\":{\"packageName\":\"com.example.jump\",\"url\":\"https://x/jump\"},\"name\":{\"en\":\"Jump\"}},"
            + "{\"id\":\"plain\",\"android\":{\"packageName\":\"com.example.plain\",\"url\":\"http://x/plain\"},\"name\":{\"en\":\"Plain\"}},"
            + "7]}";

    @Test
    public void otherAppsKeepValidAppsButNotThisOne() {
        OtherAppsCatalog catalog = OtherAppsCatalog.parse(APPS);
        assertNotNull(catalog);
        // Excluding this app's own package leaves only jump. The http entry and the bare number
        // are dropped as well.
        List<OtherApp> apps = catalog.appsExcluding("com.meldalor.harmonize");
        assertEquals(1, apps.size());
        assertEquals("jump", apps.get(0).getId());
        // With schema version 1, ifCompatible returns the catalog rather than null.
        assertNotNull(catalog.ifCompatible("com.meldalor.harmonize"));
        assertNull(OtherAppsCatalog.parse(APPS.replace("\"schemaVersion\":1", "\"schemaVersion\":2")).ifCompatible("com.meldalor.harmonize"));
        assertNull(OtherAppsCatalog.parse("not json"));
    }

    @Test
    public void licenceBlobsAreCutByTheirMetadataSpans() {
        byte[] blob = "AAAABBB".getBytes(StandardCharsets.UTF_8);
        // The blob is 7 bytes long. 0:4 cuts AAAA and 4:3 cuts BBB, while 9:5 starts past the end
        // and garbage has no span, so both are skipped.
        List<LicenseLoader.LicenseEntry> entries = LicenseLoader.INSTANCE.parseLicenseBlobs(Arrays.asList("0:4 Alpha", "4:3 Beta", "9:5 Broken", "garbage"), blob);
        assertEquals(Arrays.asList(new LicenseLoader.LicenseEntry("Alpha", "AAAA"), new LicenseLoader.LicenseEntry("Beta", "BBB")), entries);
        // A span with three numbers is rejected and gives null.
        assertNull(LicenseLoader.INSTANCE.parseSpan("1:2:3 x"));
    }
}
