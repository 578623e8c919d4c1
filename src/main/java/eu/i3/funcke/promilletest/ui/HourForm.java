/*
 * Collects the time since the first drink as separate hour and minute fields. Empty fields read as
 * 0, and reset clears both for a new run.
 */
package eu.i3.funcke.promilletest.ui;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class HourForm extends Form {

    private TextField hourTextField;
    private TextField minuteTextField;

    public HourForm(String title) {
        super(title);
        append(getHourTextField());
        append(getMinutesTextField());
    }

    private TextField getHourTextField() {
        if (hourTextField == null) {
            // NUMERIC with a maximum size of 2 limits input to two characters, e.g. hours up to
            // 99.
            hourTextField = new TextField("Брой часове от първата изпита чаша", null, 2, TextField.NUMERIC);
        }
        return hourTextField;
    }

    private TextField getMinutesTextField() {
        if (minuteTextField == null) {
            // Minutes are not limited to 59; e.g. 90 is accepted, and Calculator turns it into 150
            // hundredths of an hour.
            minuteTextField = new TextField("минути", null, 2, TextField.NUMERIC);
        }
        return minuteTextField;
    }

    public int getHours() {
        String string = getHourTextField().getString();
        if (string == null || string.length() == 0) {
            return 0;
        }
        // Empty input already returned 0 above; anything else is parsed as an int, and the NUMERIC
        // constraint keeps it to digits and an optional minus sign.
        return Integer.parseInt(string);
    }

    public int getMinutes() {
        String string = getMinutesTextField().getString();
        if (string == null || string.length() == 0) {
            return 0;
        }
        return Integer.parseInt(string);
    }

    public void reset() {
        getMinutesTextField().setString("");
        getHourTextField().setString("");
    }

}
