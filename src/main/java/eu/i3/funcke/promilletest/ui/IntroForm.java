/*
 * Paints the full-screen start screen: a title, a bar, a logo, a text line and a second bar
 * stacked from the top, plus a start label at the bottom. Each block moves the Graphics origin
 * down with translate, so every draw call uses y = 0. keyPressed maps the FIRE game action to a
 * call of the stored listener with the start command.
 */
package eu.i3.funcke.promilletest.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IntroForm extends GraphicalForm {

    private String title;
    private Image logo;
    /**
     * Kept here because keyPressed calls the listener directly.
     */
    private CommandListener commandListener;
    private Command startCommand;

    public IntroForm(String title) {
        this.title = title;
    }

    private Image getLogo() {
        if (logo == null) {
            // Loaded once and cached; small screens get the smaller image.
            logo = createImage(isSmall() ? "/elephant_100.png" : "/elephant.png");
        }
        return logo;
    }

    protected void paint(Graphics g) {

        g.setColor(BGCOLOR);
        // Fills the whole canvas first, because a Canvas paint must cover every pixel in its clip.
        g.fillRect(0, 0, getWidth(), getHeight());

        // top
        g.translate(0, vspace);
        g.setColor(TEXTCOLOR);
        g.setFont(TITLEFONT);
        g.drawString(title, getWidth()/2, 0, Graphics.TOP | Graphics.HCENTER);

        g.translate(0, TITLEFONTHEIGHT);
        g.translate(0, vspace);

        drawBar(g);
        g.translate(0, vspace);

        g.drawImage(getLogo(), getWidth()/2, 0, Graphics.TOP | Graphics.HCENTER);
        // Moves the origin below the logo so the text line is drawn under it.
        g.translate(0, getLogo().getHeight());
        g.translate(0, vspace);

        g.setColor(TEXTCOLOR);
        g.setFont(TEXTFONT);
        String url = "http://roadsafety.example";
        g.drawString(url, getWidth()/2, 0, Graphics.TOP | Graphics.HCENTER);
        g.translate(0, TEXTFONTHEIGHT);
        g.translate(0, vspace);

        drawBar(g);

        // Undoes all the accumulated translation and returns the origin to 0,0, so the bottom
        // label uses absolute screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());


        // bottom
        Font startFont = isSmall() ? TEXTFONT : TITLEFONT;
        g.setFont(startFont);

        String start = "Начало";

        // The label box is the text width plus hspace on each side and one font height plus vspace
        // tall; it is filled with the background colour before the text is drawn.
        int startStringWidth = startFont.stringWidth(start) + 2*hspace;
        int startStringHeight = startFont.getHeight() + vspace;

        g.setColor(BGCOLOR);
        g.fillRect((getWidth()-startStringWidth)/2, getHeight()-startStringHeight, startStringWidth, startStringHeight);

        g.setColor(TEXTCOLOR);
        // The text bottom sits vspace/2 above the screen edge, which centres it vertically in the
        // box.
        g.drawString(start, getWidth()/2, getHeight()-vspace/2, Graphics.BOTTOM | Graphics.HCENTER);

    }

    public void setCommandListener(CommandListener l) {
        commandListener = l;
        super.setCommandListener(l); // still needed for the regular Canvas commands
    }

    public void setStartCommand(Command startCommand) {
        this.startCommand = startCommand;
    }

    protected void keyPressed(int keyCode) {
        // Any other key, or a missing listener, goes to the default Canvas handling.
        if (getGameAction(keyCode) == Canvas.FIRE && commandListener!=null) {
            commandListener.commandAction(startCommand, this);
        } else {
            super.keyPressed(keyCode);
        }
    }

}
