/*
 * Tests StringUtils: wrapping text to a pixel width measured with a real LCDUI font, and zero
 * padding of numbers to two digits.
 */
package eu.i3.util.j2me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class StringUtilsTest {

    private static Font font;

    @BeforeClass
    public static void startHost() {
        // Fonts come from the host's device.
        Headless.main(new String[] {"eu.i3.funcke.promilletest.PromilleMIDlet"});
        font = Font.getDefaultFont();
    }

    @Test
    public void wrapStringBreaksLines() {
        // A width of "aaa b" fits the first word and a space but not both words, so the break
        // falls at the space.
        assertArrayEquals(new String[] {"aaa", "bbb"},
                StringUtils.wrapString("aaa bbb", font, font.stringWidth("aaa b")));
        // A newline forces a break even when the width is ample.
        assertArrayEquals(new String[] {"ab", "cd"}, StringUtils.wrapString("ab\ncd", font, 1000));
        // Six unbroken characters against a limit of four come out as two lines of three, not four
        // and two.
        assertArrayEquals(new String[] {"aaa", "aaa"},
                StringUtils.wrapString("aaaaaa", font, font.stringWidth("aaaa")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void wrapStringRejectsEmptyString() {
        // An empty string is rejected rather than giving an empty array.
        StringUtils.wrapString("", font, 1000);
    }

    @Test
    public void addLeadingZeroPadsSingleDigits() {
        assertEquals("05", StringUtils.addLeadingZero(5));
        // Only values below ten get a zero; 12 stays as it is.
        assertEquals("12", StringUtils.addLeadingZero(12));
    }
}
