/*
 * Draws the result screen: a title, two grey boxes holding a value with wrapped label text beside
 * each, a strip of three logos, and bars, stacked top to bottom by moving the Graphics origin down
 * after each element. The promille and hour strings come from the two setters, which take integers
 * scaled by 100; until a setter is called its box shows an empty string. The logo strip is built
 * once on first paint and then reused.
 */
package eu.i3.funcke.promilletest.ui;

import eu.i3.util.j2me.StringUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ResultForm extends GraphicalForm {

    /**
     * Sized by five zero digits in the title font, enough for values such as "2:45" or "1,05".
     */
    private static final int BOXWIDTH = TITLEFONT.stringWidth("00000");
    /**
     * Tall enough for a value in the title font and for two lines of label text beside it.
     */
    private static final int BOXHEIGHT =
            Math.max(TITLEFONTHEIGHT * 4 / 3, 2 * TEXTFONTHEIGHT);

    private static final int TEXTCOLOR = 0x9a9a9a;

    /**
     * Each is loaded or built on first use by its getter and reused on later paints.
     */
    private Image lionLogo, ceraLogo, vadLogo, logos;
    private String title = "Вашият резултат";
    private String promilleText;
    private String hourText;

    protected void paint(Graphics g) {
        g.setColor(BGCOLOR);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Every element is drawn at y = 0, then the origin moves down past it, so the order of
        // these steps is the layout and vspace is the gap between elements.
        g.translate(0, vspace);

        g.setColor(TEXTCOLOR);
        g.setFont(TITLEFONT);
        g.drawString(title, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
        g.translate(0, TITLEFONTHEIGHT);

        g.translate(0, vspace);
        drawBar(g);
        g.translate(0, vspace);

        drawTextField(g,
                "Промили алкохол в кръвта.",
                promilleText);

        g.translate(0, vspace);
        drawTextField(g,
                "Брой часове в които не трябва да карате.",
                hourText);
        g.translate(0, vspace);
        g.drawImage(getLogos(), getWidth() / 2, 0,
                Graphics.HCENTER | Graphics.TOP);
        g.translate(0, getLogos().getHeight());
        g.translate(0, vspace);
        drawBar(g);

    }

    /**
     * Leaves the origin at x = 0, just below whichever is taller, the box or the wrapped label,
     * ready for the next element.
     */
    private void drawTextField(Graphics g, String text, String value) {

        g.setColor(TEXTCOLOR);
        g.fillRect(hspace, 0, BOXWIDTH, BOXHEIGHT);

        // Small screens use the text font for the label; the value always uses the title font.
        Font textfont = isSmall() ? TEXTFONT : TITLEFONT;

        g.setFont(TITLEFONT);
        g.setColor(BGCOLOR);

        if (value == null) {
            value = "";
        }
        // Centred in the box, with its bottom edge two thirds of the way down.
        g.drawString(value, BOXWIDTH / 2 + hspace, BOXHEIGHT * 2 / 3,
                Graphics.HCENTER | Graphics.BOTTOM);


        g.translate(BOXWIDTH + hspace * 2, 0);
        // Width left for the label between the box and the right margin, measured from the total
        // horizontal translation.
        final int remainder = getWidth() - g.getTranslateX() - hspace;
        g.setFont(textfont);
        g.setColor(TEXTCOLOR);

        final String[] strings = StringUtils.wrapString(text, textfont, remainder);
        for (int i = 0; i < strings.length; i++) {
            g.drawString(strings[i], 0, 0, Graphics.LEFT | Graphics.TOP);
            g.translate(0, textfont.getHeight());
        }

        // Resets the horizontal shift to zero and steps down whatever box height the label lines
        // did not cover, e.g. a box 30 high with two 12-pixel lines adds 6 more pixels.
        g.translate(-g.getTranslateX(),
                Math.max(BOXHEIGHT - strings.length * textfont.getHeight(), 0));
    }

    private Image getLionLogo() {

        if (lionLogo == null) {
            lionLogo = createImage("/lion.png");
        }
        return lionLogo;
    }

    private Image getCeraLogo() {

        if (ceraLogo == null) {
            ceraLogo = createImage("/cera.png");
        }
        return ceraLogo;
    }

    private Image getVADLogo() {

        if (vadLogo == null) {
            vadLogo = createImage("/vad.png");
        }
        return vadLogo;
    }

    private Image getLogos() {

        // Composites the VAD, Cera and lion logos left to right with hspace between them,
        // bottom-aligned on a background-filled image as tall as the tallest logo.
        if (logos == null) {
            int logosWidth = getVADLogo().getWidth()
                + getCeraLogo().getWidth()
                + getLionLogo().getWidth()
                + 2 * hspace;

            int logosHeight =
                Math.max(getVADLogo().getHeight(), Math.max(getCeraLogo().getHeight(), getLionLogo().getHeight()));

            // A mutable image, so it can be drawn into below.
            logos = Image.createImage(logosWidth, logosHeight);

            Graphics g = logos.getGraphics();

            g.setColor(BGCOLOR);
            g.fillRect(0, 0, logosWidth, logosHeight);

            g.drawImage(getVADLogo(), 0, logosHeight,
                    Graphics.LEFT | Graphics.BOTTOM);
            g.translate(getVADLogo().getWidth() + hspace, 0);
            g.drawImage(getCeraLogo(), 0, logosHeight,
                    Graphics.LEFT | Graphics.BOTTOM);
            g.translate(getCeraLogo().getWidth() + hspace, 0);
            g.drawImage(getLionLogo(), 0, logosHeight,
                    Graphics.LEFT | Graphics.BOTTOM);
        }
        return logos;
    }

    public void setHours100(int hours100) {

        int hours = hours100 / 100;
        // The hundredths of an hour become minutes, e.g. 275 gives 2 hours and 75 * 60 / 100 = 45
        // minutes, shown as "2:45".
        int mins = (hours100 - hours * 100) * 60 / 100;
        hourText =
                new StringBuffer().append(hours).append(':')
                                  .append(StringUtils.addLeadingZero(mins)).toString();
    }

    public void setPromillage100(int promillage100) {

        final int prInt = promillage100 / 100;
        // E.g. 105 gives 1 and 5, shown as "1,05" with a decimal comma.
        final int prFrac = promillage100 - prInt * 100;

        promilleText =
                new StringBuffer().append(prInt).append(',')
                                  .append(StringUtils.addLeadingZero(prFrac)).toString();
    }
}
