/*
 * Checks that resource ids pinned in the generated R classes still name the expected entries in
 * the built resources. It also checks that HexUtil.toHex2 keeps only the lowest byte, as two
 * lowercase, zero-padded hex digits.
 */
package cn.renneno.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import renrevel.library.sheetplayer.HexUtil;

@RunWith(AppTestRunner.class)
public class BuildTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // R$string gives app_name 0x7f12002d and R$id gives ALT 0x7f090000: the linked R keeps both.
        assertEquals(0x7f12002d, R.string.app_name);
        assertEquals("app_name", res.getResourceEntryName(0x7f12002d));
        // The entry-name check alone would pass for an empty string, so this line also proves the
        // string has content.
        assertFalse(res.getString(R.string.app_name).isEmpty());
        assertEquals(0x7f090000, R.id.ALT);
        assertEquals("ALT", res.getResourceEntryName(0x7f090000));
    }

    @Test
    public void hexKeepsTheLowestByte() {
        assertEquals("ab", HexUtil.toHex2(0x1AB));
        assertEquals("ff", HexUtil.toHex2(-1));
        assertEquals("05", HexUtil.toHex2(5));
    }
}
