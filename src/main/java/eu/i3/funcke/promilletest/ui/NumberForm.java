/*
 * Reusable form holding one numeric text field, up to three characters long, under a label the
 * caller supplies; getNumber reads an empty field as 0.
 */
package eu.i3.funcke.promilletest.ui;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NumberForm extends Form {

    private TextField textField;
    private String label;

    public NumberForm(String title, String label) {
        super(title);
        // Must be set before the field is built, because getTextField reads the label only when it
        // first creates the field.
        this.label = label;
        append(getTextField());
    }

    protected String getLabel() {
        return label;
    }

    private TextField getTextField() {
        if (textField == null) {
            // Maximum size 3 allows values up to 999; Calculator then caps drink counts at 40.
            textField = new TextField(getLabel(), "", 3, TextField.NUMERIC);
        }
        return textField;
    }

    public int getNumber() {
        String string = getTextField().getString();
        if (string == null || string.length() == 0) {
            return 0;
        }
        return Integer.parseInt(string);
    }

    public void reset() {
        getTextField().setString("");
    }

}
