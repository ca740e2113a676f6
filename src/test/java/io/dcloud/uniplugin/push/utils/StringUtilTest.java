/*
 * Plain JUnit, run without Robolectric, over StringUtil's string helpers: cleaning and checking
 * phone numbers, hex and MD5 encoding, and text formatting for display.
 */
package io.dcloud.uniplugin.push.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void phoneNumbersAreCleanedAndChecked() {
        // Blanks are removed first, giving +8613800138000; dropping the +86 prefix then leaves
        // 13800138000.
        String cleaned = StringUtil.filterCNRegionCode(StringUtil.filterBlankCharacter(" +86 138 0013\t8000\n"));
        assertEquals("13800138000", cleaned);
        assertTrue(StringUtil.isCNMobileNumber("+8613800138000"));
        assertTrue(StringUtil.verifyPhoneNumber(cleaned));
        // A number starting with 154 is rejected even though it has eleven digits.
        assertFalse(StringUtil.verifyPhoneNumber("15400138000"));
        assertEquals("01012345678", StringUtil.filterNonNumericCharacter("010-1234-5678"));
        assertFalse(StringUtil.isCNMobileNumber("01012345678"));
    }

    @Test
    public void encodingsRoundTrip() {
        assertEquals("616263", StringUtil.bin2hex("abc"));
        assertEquals("abc", StringUtil.hex2bin("616263"));
        assertArrayEquals(new byte[] {10, -1}, StringUtil.hex2byte("0AFF".getBytes()));
        assertEquals("0AFF", StringUtil.byte2hex(new byte[] {10, -1}));
        // Three hex digits cannot form whole bytes, so an odd length throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> StringUtil.hex2byte("ABC".getBytes()));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.toMD5String("abc"));
        // The 16-character MD5 is characters 8 to 23 of the 32-character digest above.
        assertEquals("3cd24fb0d6963f7d", StringUtil.toMD5String16("abc"));
    }

    @Test
    public void displayTextIsFormatted() {
        // 3725 seconds is 1 h 2 min 5 s. Under an hour the hours field is left out, so 65 gives
        // 01:05.
        assertEquals("01:02:05", StringUtil.genTimeString(3725));
        assertEquals("01:05", StringUtil.genTimeString(65));
        // Keeps the first 6 characters and appends an ellipsis; START keeps the last 6 instead,
        // and MIDDLE puts 3 on each side of the given marker.
        assertEquals("abcdef...", StringUtil.genEllipticalString("abcdefghij", 6));
        assertEquals("...efghij", StringUtil.genEllipticalString("abcdefghij", 6, StringUtil.EllipMode.START, null));
        assertEquals("abc~hij", StringUtil.genEllipticalString("abcdefghij", 6, StringUtil.EllipMode.MIDDLE, "~"));
        assertEquals("500B", StringUtil.getFileSize(500));
        // 1536 bytes gives 1K, not 2K, so sizes are cut down rather than rounded.
        assertEquals("1K", StringUtil.getFileSize(1536));
        assertEquals("1M", StringUtil.getFileSize(1048576));
        // Counts over 99 show as 99+, or as 99 with the Max99 variant; 0 shows as an empty string.
        assertEquals("99+", StringUtil.genNewMsgCountString(120));
        assertEquals("99", StringUtil.genNewMsgCountStringMax99(120));
        assertEquals("", StringUtil.genNewMsgCountString(0));
        assertEquals("a b", StringUtil.trim(" a\r\nb "));
        assertTrue(StringUtil.isEmpty("null") && StringUtil.isEmpty("  "));
        assertTrue(StringUtil.isUrl("https://example.com") && !StringUtil.isUrl("ftp://example.com"));
        // A seconds-scale timestamp counts as PHP time, while the same moment in milliseconds does
        // not.
        assertTrue(StringUtil.isPhpTime(1700000000L) && !StringUtil.isPhpTime(1700000000000L));
        assertTrue(StringUtil.genMinusUniqueId() < 0 && StringUtil.genMinusUniqueLongId() < 0);
    }
}
