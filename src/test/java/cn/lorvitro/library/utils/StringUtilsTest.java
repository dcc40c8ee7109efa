/*
 * Pins down StringUtils by example: phone numbers, Chinese characters in passwords, ID numbers,
 * fixed-length digit strings, and number parsing that falls back to defaults.
 */
package cn.lorvitro.library.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input checks the login, register, profile and address screens rest on. */
public class StringUtilsTest {

    @Test
    public void mobileNumbers() {
        // Exactly 11 digits starting with 1; ten or twelve digits, a leading 2 or a letter are all
        // rejected.
        assertTrue(StringUtils.isPhone("13812345678"));
        assertFalse(StringUtils.isPhone("1381234567"));
        assertFalse(StringUtils.isPhone("138123456789"));
        assertFalse(StringUtils.isPhone("23812345678"));
        assertFalse(StringUtils.isPhone("1381234567a"));
    }

    @Test
    public void passwordsWithChineseAreCaught() {
        assertTrue(StringUtils.isChineseCharacter("abc密码1"));
        assertFalse(StringUtils.isChineseCharacter("abc123!@"));
    }

    @Test
    public void idNumbers() {
        // Either 18 characters with a digit or X last, or 15 digits; 17 characters, or letters in
        // the middle, fail.
        assertTrue(StringUtils.isIDNum("11010519491231002X"));
        assertTrue(StringUtils.isIDNum("110105194912310021"));
        assertTrue(StringUtils.isIDNum("110105491231002"));
        assertFalse(StringUtils.isIDNum("11010519491231002"));
        assertFalse(StringUtils.isIDNum("1101051949123100AX"));
    }

    @Test
    public void digitsOfAGivenLength() {
        assertTrue(StringUtils.isNum("100080", 6));
        assertFalse(StringUtils.isNum("10008", 6));
        assertFalse(StringUtils.isNum("10008a", 6));
        // A length of zero never matches, even for the empty string.
        assertFalse(StringUtils.isNum("", 0));
    }

    @Test
    public void conversionsFallBackInsteadOfThrowing() {
        assertEquals(12, StringUtils.toInt("12"));
        // A decimal does not parse as an int and gives the default, which is 0 when none is
        // passed; null and empty also give the default.
        assertEquals(0, StringUtils.toInt("12.5"));
        assertEquals(1990, StringUtils.toInt("", 1990));
        assertEquals(7, StringUtils.toInt(null, 7));
        assertEquals(12345678901L, StringUtils.toLong("12345678901"));
        assertEquals(0L, StringUtils.toLong(null));
        // A blank string counts as empty.
        assertTrue(StringUtils.isNullOrEmpty(" "));
    }
}
