/*
 * Sets a version code with 3 in the upper 32 bits and 7 in the lower, and expects getVersionCode
 * to return all 64 bits.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCompatTest {

    @Test
    public void versionCodeKeepsTheMajorHighBits() {
        PackageInfo info = new PackageInfo();
        info.setLongVersionCode((3L << 32) | 7L);
        assertEquals((3L << 32) | 7L, VersionCompat.getVersionCode(info));
    }
}
