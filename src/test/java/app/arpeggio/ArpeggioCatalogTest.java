/*
 * Checks the shape of the shared arpeggio catalog. Every category must hold as many ids containing
 * _up_ as _down_, plus three further modes, and mode ids must be unique across all categories. The
 * flat pattern list must match that total, and the major triad's patterns must carry the expected
 * cent offsets.
 */
package app.arpeggio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ArpeggioCatalogTest {

    @Test
    public void eachChordGivesTwoPatternsPerToneAndThreeRuns() {
        // A set drops repeats, so comparing its size with the running total at the end catches any
        // id used twice across categories.
        Set<String> ids = new HashSet<>();
        int total = 0;
        for (Object o : ArpeggioCatalog.INSTANCE.getCategories()) {
            // The categories come back as Object elements here, so each one is cast before its
            // modes are read.
            ArpeggioCategory category = (ArpeggioCategory) o;
            int ups = 0;
            int downs = 0;
            for (ScaleMode mode : category.getModes()) {
                // An id containing neither marker counts toward the three extra modes rather than
                // toward either direction.
                ups += mode.getId().contains("_up_") ? 1 : 0;
                downs += mode.getId().contains("_down_") ? 1 : 0;
            }
            assertEquals(category.getId(), ups, downs);
            // For example, 3 ascending patterns give 2 * 3 + 3 = 9 modes for the major triad, and
            // the dominant seventh's 4 give 11.
            assertEquals(category.getId(), 2 * ups + 3, category.getModes().size());
            if (category.getId().equals("major_triad")) {
                assertEquals(3, ups);
            } else if (category.getId().equals("dominant7")) {
                assertEquals(4, ups);
            }
            for (ScaleMode mode : category.getModes()) {
                ids.add(mode.getId());
            }
            total += category.getModes().size();
        }
        assertEquals("pattern ids are unique", total, ids.size());
        // This ties the flat list to the categories: it must hold exactly as many patterns as all
        // categories together.
        assertEquals(total, ArpeggioCatalog.INSTANCE.getAllPatterns().size());
    }

    @Test
    public void majorTriadRotationsClimbAnOctave() {
        ArpeggioCategory major = ArpeggioCatalog.INSTANCE.findCategory("major_triad");
        // Index 1 is asserted to be the second ascending rotation, which starts on the third.
        ScaleMode up1 = major.getModes().get(1);
        assertEquals("arp_maj_up_1", up1.getId());
        double third = ToneCents.Tone.M3.getCents();
        double fifth = ToneCents.Tone.P5.getCents();
        // E G C(+1200) E(+1200): the run ends on its first tone an octave up
        assertEquals(Arrays.asList(third, fifth, 1200.0, 1200.0 + third), up1.getDegreeCents());
        // The descending rotation must list the same four tones as up1 in reverse order.
        ScaleMode down1 = major.getModes().get(4);
        assertEquals("arp_maj_down_1", down1.getId());
        assertEquals(Arrays.asList(1200.0 + third, 1200.0, fifth, third), down1.getDegreeCents());
        List<ScaleMode> modes = major.getModes();
        // The last mode runs root, third, fifth, octave and back down, seven tones in all.
        ScaleMode upDown = modes.get(modes.size() - 1);
        assertEquals(Arrays.asList(0.0, third, fifth, 1200.0, fifth, third, 0.0), upDown.getDegreeCents());
        // Repeated lookups must return the very same category object, and an unknown id gives null
        // rather than throwing.
        assertSame(major, ArpeggioCatalog.INSTANCE.findCategory("major_triad"));
        assertNull(ArpeggioCatalog.INSTANCE.findCategory("nope"));
    }
}
