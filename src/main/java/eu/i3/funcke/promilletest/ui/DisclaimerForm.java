/*
 * Builds the first wizard page: a form with a centered text notice followed by a centered logo
 * image read from the bundled /heroes.png resource. Both items are created lazily and appended
 * once in the constructor, so the order of the two append calls sets their order on screen.
 */
package eu.i3.funcke.promilletest.ui;

import java.io.IOException;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class DisclaimerForm extends Form {

    /**
     * Text item, created once by getDisclaimer.
     */
    private StringItem disclaimer;
    /**
     * Left null when the image resource cannot be loaded.
     */
    private ImageItem HEROESLogo;

    public DisclaimerForm(String title) {
        super(title);
        append(getDisclaimer());
        append(getHEROESLogo());
    }

    private ImageItem getHEROESLogo() {
        if (HEROESLogo == null) {
            try {
                // Image.createImage with a path reads a resource from the application JAR; an
                // IOException here is only printed, and the method then returns null.
                HEROESLogo = new ImageItem(null, Image.createImage("/heroes.png"), ImageItem.LAYOUT_CENTER, null);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return HEROESLogo;
    }

    private StringItem getDisclaimer() {
        if (disclaimer == null) {
            disclaimer = new StringItem(null, "\u0422\u0435\u0441\u0442\u044A\u0442 \u0435 \u0437\u0430 \u043B\u0438\u0446\u0430 \u043D\u0430\u0434 18 \u0433. \u0420\u0435\u0437\u0443\u043B\u0442\u0430\u0442\u044A\u0442 \u0435 \u043E\u0440\u0438\u0435\u043D\u0442\u0438\u0440\u043E\u0432\u044A\u0447\u0435\u043D \u0438 \u0441\u0435 \u0431\u0430\u0437\u0438\u0440\u0430 \u043D\u0430 \u0441\u0440\u0435\u0434\u043D\u043E\u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u0447\u0435\u0441\u043A\u0438 \u0441\u0442\u043E\u0439\u043D\u043E\u0441\u0442\u0438. \u0422\u0435\u0441\u0442\u044A\u0442 \u0441\u0435 \u0440\u0430\u0437\u043F\u0440\u043E\u0441\u0442\u0440\u0430\u043D\u044F\u0432\u0430 \u0431\u0435\u0437\u043F\u043B\u0430\u0442\u043D\u043E \u043F\u043E \u043F\u0440\u043E\u0435\u043A\u0442 HEROES, \u0444\u0438\u043D\u0430\u043D\u0441\u0438\u0440\u0430\u043D \u043E\u0442 \u0415\u0432\u0440\u043E\u043F\u0435\u0439\u0441\u043A\u0430\u0442\u0430 \u041A\u043E\u043C\u0438\u0441\u0438\u044F \u0432 \u0440\u0430\u043C\u043A\u0438\u0442\u0435 \u043D\u0430 \u041F\u0440\u043E\u0433\u0440\u0430\u043C\u0430\u0442\u0430 \u0437\u0430 \u043E\u0431\u0449\u0435\u0441\u0442\u0432\u0435\u043D\u043E \u0437\u0434\u0440\u0430\u0432\u0435. \u0421\u0434\u0440\u0443\u0436\u0435\u043D\u0438\u0435 '\u041F\u0440\u0438\u043C\u0435\u0440\u043D\u0430 \u041E\u0440\u0433\u0430\u043D\u0438\u0437\u0430\u0446\u0438\u044F' \u043D\u0435 \u043D\u043E\u0441\u0438 \u043E\u0442\u0433\u043E\u0432\u043E\u0440\u043D\u043E\u0441\u0442 \u0437\u0430 \u0435\u0432\u0435\u043D\u0442\u0443\u0430\u043B\u043D\u0438 \u0449\u0435\u0442\u0438, \u043F\u0440\u0438\u0447\u0438\u043D\u0435\u043D\u0438 \u043E\u0442 \u0438\u0437\u043F\u043E\u043B\u0437\u0432\u0430\u043D\u0435\u0442\u043E \u043D\u0430 \u0442\u0435\u0441\u0442\u0430.");
            // LAYOUT_NEWLINE_AFTER forces a line break after the text, so the logo that follows
            // starts on its own row.
            disclaimer.setLayout(StringItem.LAYOUT_CENTER | StringItem.LAYOUT_NEWLINE_AFTER);
        }
        return disclaimer;
    }

}
