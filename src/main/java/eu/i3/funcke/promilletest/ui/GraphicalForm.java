/*
 * Abstract full-screen Canvas base that gives its subclasses shared colors, fonts, spacing and
 * drawing helpers for custom painting. Spacing comes from isSmall, so smaller screens get tighter
 * vertical gaps and a narrower space width.
 */
package eu.i3.funcke.promilletest.ui;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GraphicalForm extends Canvas {

    protected static final int BGCOLOR = 0x413838;
    protected static final int TEXTCOLOR = 0xffffff;
    protected static final int BARCOLOR = 0x5e5d5b;
    protected static final Font TITLEFONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    protected static final Font TEXTFONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    protected static final int TITLEFONTHEIGHT = TITLEFONT.getHeight();
    protected static final int TEXTFONTHEIGHT = TEXTFONT.getHeight();
    /**
     * Field initializers run before the constructor body, so these are measured once, before
     * full-screen mode is set.
     */
    protected final int vspace = isSmall() ? 3 : 10;
    protected final int hspace = isSmall() ? TEXTFONT.stringWidth(" ") : TITLEFONT.stringWidth(" ");

    public GraphicalForm() {
        setFullScreenMode(true);
    }

    /**
     * Returns null if the resource cannot be read; the exception is only printed.
     */
    protected Image createImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected boolean isSmall() {
        int w = getWidth();
        int h = getHeight();
        // A screen is small if either side is under 200 px or its area is under 50000 px; e.g.
        // 240x208 has area 49920 and counts as small.
        return w < 200 || h < 200 || w*h < 50000;
    }

    protected void drawBar(Graphics g) {
        g.setColor(BARCOLOR);
        // Draws a 2 px bar inset by hspace on both sides at the current origin, then moves the
        // origin down past it so later drawing starts below.
        g.fillRect(hspace, 0, getWidth() - 2*hspace, 2);
        g.translate(0, 2);
    }

}
