/*
 * Single-page form with an exclusive two-option choice whose first entry stands for male; isMale
 * reports whether that entry is selected.
 */
package eu.i3.funcke.promilletest.ui;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

public class GenderForm extends Form {

    private ChoiceGroup genderChoiceGroup;

    public GenderForm(String title) {
        super(title);
        append(getGenderChoiceGroup());
    }

    private ChoiceGroup getGenderChoiceGroup() {
        if (genderChoiceGroup == null) {
            genderChoiceGroup = new ChoiceGroup("Пол.", ChoiceGroup.EXCLUSIVE);
            genderChoiceGroup.append("Мъж", null);
            genderChoiceGroup.append("Жена", null);
        }
        return genderChoiceGroup;
    }

    /**
     * An exclusive ChoiceGroup keeps exactly one entry selected, the first by default, so an
     * untouched form reads as male.
     */
    public boolean isMale() {
        return getGenderChoiceGroup().isSelected(0);
    }

}
